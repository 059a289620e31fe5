/*
 * Tests the record camera's two recognition features. Discern mode shows the name and description
 * of candidates reported by the effects SDK, and the AI identify button detects the scene and
 * offers an effect that suits it. Each test opens CameraActivity against data/camera.json; setUp
 * also clears DiscernModel's static description response, so one test's server answer does not
 * carry into the next. Candidates are injected by calling onRecognized directly, and await pumps
 * the main looper until results produced off it show up in the views. openWithTheModelFiles
 * creates the model files on disk before the activity opens.
 */
package app.camera.discern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;
import com.yxcorp.gifshow.camera.record.intelligentidentify.ui.IdentifyResPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.camera.discern.model.DiscernModel;
import app.post.resource.EffectResources;

@RunWith(RobolectricTestRunner.class)
public class DiscernControllerTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
        // The field is static, so without this it would keep its value from an earlier test.
        DiscernModel.sDescResponse = null;
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    /**
     * Runs up to 1000 rounds of 50 ms of looper time and a 10 ms sleep, stopping as soon as the
     * condition holds; it never fails itself, leaving the caller's assertion to report a timeout.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void recognitionModeTellsWhatTheCameraSeesAndLetsTheViewerPickAnotherCandidate() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        camera.findViewById(R.id.camera_discern_button).performClick();
        assertTrue(page.discernState.enabled);
        // camera.requests records the calls made to the camera, so the toggle shows up there as
        // this request string.
        assertTrue(page.camera.requests.contains("setDiscernActive true"));

        // the effects SDK reports its candidates; the first is looked up on the server
        page.discernModel.onRecognized(Arrays.asList("cat", "cup"));
        // The null check is needed because the result view may not exist until the first candidate
        // has been looked up.
        await(() -> camera.findViewById(R.id.discern_result) != null
                && "Cat".contentEquals(((TextView) camera.findViewById(R.id.discern_result)).getText()));
        assertEquals("A small furry friend", ((TextView) camera.findViewById(R.id.discern_item_desc)).getText().toString());
        IdentifyResPicker picker = camera.findViewById(R.id.identify_res_picker);
        // The picker holds one child per reported candidate, here cat and cup.
        assertEquals(2, picker.getChildCount());
        picker.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The second candidate's looked-up name replaces the first in the result view.
        assertEquals("Cup", ((TextView) camera.findViewById(R.id.discern_result)).getText().toString());

        // an object of no known category is told, its panel hidden
        page.discernModel.onRecognized(Arrays.asList("dog"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.discern_mode_panel_view).getVisibility());
        assertTrue(page.discernController.mToastController.isShowing());

        // A second click on the discern button turns the mode off and sends the matching request.
        camera.findViewById(R.id.camera_discern_button).performClick();
        assertFalse(page.discernState.enabled);
        assertTrue(page.camera.requests.contains("setDiscernActive false"));
    }

    @Test
    public void discernOffTakesTheCandidatesAwayAndDiscernOnShowsTheNextOnes() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        View discern = camera.findViewById(R.id.camera_discern_button);
        discern.performClick();
        page.discernModel.onRecognized(Arrays.asList("cat", "cup"));
        await(() -> camera.findViewById(R.id.discern_result) != null);
        IdentifyResPicker picker = camera.findViewById(R.id.identify_res_picker);
        assertEquals(2, picker.getChildCount());

        discern.performClick();
        // Turning discern off empties the picker at once, without idling the looper.
        assertEquals(0, picker.getChildCount());

        discern.performClick();
        // Candidates arrive in a new order; the picker lists the labels as reported, so its first
        // child now reads "cup".
        page.discernModel.onRecognized(Arrays.asList("cup", "cat"));
        ShadowLooper.idleMainLooper();
        assertEquals("cup", ((TextView) picker.getChildAt(0)).getText().toString());
    }

    @Test
    public void theIdentificationButtonDetectsTheSceneAndOffersTheEffectsThatSuitIt() throws Exception {
        CameraActivity camera = openWithTheModelFiles();
        VideoRecordFragment page = camera.recordFragment;
        camera.findViewById(R.id.intelligent_identify_button).performClick();
        assertTrue(page.identifyPresenter.detecting);
        // While detection runs, the flash view is visible; it is gone once the tip appears.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.identify_flash).getVisibility());

        await(() -> camera.findViewById(R.id.identify_recommend_tip) != null);
        assertEquals(View.GONE, camera.findViewById(R.id.identify_flash).getVisibility());
        camera.findViewById(R.id.identify_recommend_tip).performClick();
        // Tapping the tip applies effect mf1 and puts the recognition model into recognition mode.
        assertEquals("mf1", page.recordConfig.currentEffect.mId);
        assertTrue(page.identifyComponents.recognitionModel.inRecogMode);

        // off, the tip, its face and recognition mode go; on again, it looks at the scene and offers its effects again
        start.Finger.tap(camera.findViewById(R.id.intelligent_identify_button));
        assertFalse(camera.findViewById(R.id.identify_recommend_tip).isShown());
        assertEquals(null, page.recordConfig.currentEffect);
        assertFalse(page.identifyComponents.recognitionModel.inRecogMode);
        start.Finger.tap(camera.findViewById(R.id.intelligent_identify_button));
        await(() -> camera.findViewById(R.id.identify_recommend_tip).isShown());
        assertTrue(camera.findViewById(R.id.identify_recommend_tip).isShown());
    }

    @Test
    public void backOverTheSceneTipOrInRecognitionModeTurnsAiOffAndTheNextBackLeavesThePage() throws Exception {
        CameraActivity camera = openWithTheModelFiles();
        VideoRecordFragment page = camera.recordFragment;
        // The loop runs twice, first with only the tip showing and then after tapping it to apply
        // mf1. In both rounds the first back press must switch AI off and clear its state without
        // leaving the page.
        for (boolean tapTheTip : new boolean[] {false, true}) {
            start.Finger.tap(camera.findViewById(R.id.intelligent_identify_button));
            start.Wait.until(() -> camera.findViewById(R.id.identify_recommend_tip) != null
                    && camera.findViewById(R.id.identify_recommend_tip).isShown());
            if (tapTheTip) {
                start.Finger.tap(camera.findViewById(R.id.identify_recommend_tip));
                assertEquals("mf1", page.recordConfig.currentEffect.mId);
            }

            start.Finger.back(camera);
            assertFalse(camera.isFinishing());
            assertFalse(page.identifyComponents.recognitionModel.inRecogMode);
            assertFalse(camera.findViewById(R.id.intelligent_identify_button).isSelected());
            assertFalse(camera.findViewById(R.id.identify_recommend_tip).isShown());
            assertTrue(page.identifyComponents.discernModel.recommendSubject.getValue().isEmpty());
            assertEquals(null, page.recordConfig.currentEffect);
        }
        // With AI already off, back now finishes the activity.
        start.Finger.back(camera);
        assertTrue(camera.isFinishing());
    }

    /** The record page with AI's model files on the device. */
    private static CameraActivity openWithTheModelFiles() throws Exception {
        // Creates an empty model.bin in both the identify and base model directories before the
        // activity is built; mkdirs comes first because createNewFile needs the parent directory.
        for (EffectResources resource : new EffectResources[] {EffectResources.IDENTIFY_MODEL, EffectResources.BASE_MODEL}) {
            resource.getDir().mkdirs();
            new File(resource.getDir(), "model.bin").createNewFile();
        }
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return camera;
    }
}
