/*
 * Runs the live cover entry page inside CameraActivity, opened with page type LIVE_COVER, and
 * drives it through clicks. Each test passes a JSON seed to open, which writes it to a temp file,
 * points the "start.data" property at that file and resets DataStore. When the seed has a
 * currentUser, open logs that user in before the activity is built, then waits until the fragment
 * in camera_fragment_container has a view. Results are read back from LiveCoverCache,
 * LiveEntryCache, the "liveStreams" list in DataStore and the page's child fragments. tearDown
 * empties the shared state these tests touch, so no test depends on another.
 */
package app.livecover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.CameraActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import app.core.main.camera.record.takepicture.TakePictureFragment;
import app.singleton.SingletonRegistry;
import app.live.core.base.common.cover.cache.LiveEntryCache;
import live.core.cover.LiveCoverCache;
import live.prefs.LiveEntryPrefs;
import live.prefs.LivePrefs;

@RunWith(RobolectricTestRunner.class)
public class LiveCoverFragmentTest {
    /**
     * Assigned by open; tearDown calls pause on it, so every test here calls open before it ends.
     */
    private ActivityController<CameraActivity> controller;

    @After
    public void tearDown() {
        // The activity is torn down first; then the login, singletons, preferences and store it
        // read from are emptied, so the next test starts from its own seed alone.
        controller.pause().stop().destroy();
        // open logs in only when the seed has a currentUser, so this keeps a signed-in user from
        // reaching a test seeded with "users":[] such as the refused-start test.
        QCurrentUser.ME.logout();
        SingletonRegistry.get(LiveCoverCache.class).clear();
        SingletonRegistry.get(LiveEntryCache.class).preferences.edit().clear().commit();
        LivePrefs.preferences.edit().clear().commit();
        LiveEntryPrefs.preferences.edit().clear().commit();
        // The property is cleared before the reset, the reverse of open, which sets it and then
        // resets.
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Polls up to 500 rounds, each draining the main looper and then sleeping 20 ms, so it gives
     * up after about 10 seconds without failing; callers assert afterwards, which turns a timeout
     * into an assertion failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private View open(String data) throws Exception {
        return open(data, new Intent());
    }

    /**
     * Order matters: the file and property must exist before DataStore.reset, and the login must
     * come before the activity is built. The LIVE_COVER extra is added to the caller's intent, so
     * extras such as lessonTitle reach the page too.
     */
    private View open(String data, Intent intent) throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // A seed such as {"users":[]} has no currentUser, so nobody is signed in. For
        // {"currentUser":{"user_id":"1001",...}}, Gson builds the User and it is logged in with
        // tokens "t".
        if (DataStore.get().getObject("currentUser") != null) {
            QCurrentUser.ME.login(new Gson().fromJson(DataStore.get().getObject("currentUser"), User.class), "t", "t");
        }
        controller = Robolectric.buildActivity(CameraActivity.class,
                intent.putExtra(CameraActivity.KEY_PAGE_TYPE, "LIVE_COVER")).setup();
        // Both checks are needed because the fragment can be found before its view exists; the
        // root view returned is the one the tests search.
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.camera_fragment_container) != null
                && controller.get().getSupportFragmentManager().findFragmentById(R.id.camera_fragment_container).getView() != null);
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.camera_fragment_container).getView();
    }

    @Test
    public void theAnchorTakesACoverTypesATitleAndGoesLive() throws Exception {
        // Seeds signed-in user 1001 together with a live entry resolution of 25 fps at 540p.
        View view = open("{\"currentUser\":{\"user_id\":\"1001\",\"user_name\":\"Mira\"},"
                + "\"liveEntry\":{\"resolution\":{\"fps\":25,\"resolution\":\"540p\"}}}");
        TextView start = view.findViewById(R.id.live_entry_start_button);
        assertEquals("开始视频直播", start.getText().toString());
        assertEquals("Give your live a title", ((EditText) view.findViewById(R.id.live_entry_title)).getHint().toString());

        // Tapping the cover image opens the cover camera: the entry view goes INVISIBLE while
        // take_picture_shutter appears in the activity.
        view.findViewById(R.id.live_entry_cover_image).performClick();
        idleUntil(() -> view.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
        idleUntil(() -> controller.get().findViewById(R.id.take_picture_shutter) != null);
        View shutter = controller.get().findViewById(R.id.take_picture_shutter);
        // Taking a picture returns to the entry page. The view shows again with the cover label
        // visible, the shutter view is gone and no TakePictureFragment is left.
        shutter.performClick();
        idleUntil(() -> view.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.live_entry_cover_label).getVisibility());
        idleUntil(() -> controller.get().findViewById(R.id.take_picture_shutter) == null);
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof TakePictureFragment));

        ((EditText) view.findViewById(R.id.live_entry_title)).setText("Morning run");
        // A successful start shows up as the typed title in LiveCoverCache's last title and as a
        // first "liveStreams" entry owned by user 1001; the button is enabled again afterwards.
        start.performClick();
        idleUntil(() -> "Morning run".equals(SingletonRegistry.get(LiveCoverCache.class).getLastTitle()));
        assertEquals("Morning run", SingletonRegistry.get(LiveCoverCache.class).getLastTitle());
        JsonObject stream = DataStore.get().list("liveStreams").get(0).getAsJsonObject();
        assertEquals("1001", stream.getAsJsonObject("user").get("user_id").getAsString());
        assertTrue(start.isEnabled());
    }

    /** The cover camera takes the system Back first: the entry page shows again; the next Back leaves. */
    @Test
    public void backClosesTheCoverCameraAndTheNextBackLeaves() throws Exception {
        View view = open("{\"users\":[]}");
        // Here start names the package holding Finger; this test declares no start button.
        start.Finger.tap(view.findViewById(R.id.live_entry_cover_image));
        idleUntil(() -> controller.get().findViewById(R.id.take_picture_shutter) != null);
        // The first Back only closes the cover camera: the shutter goes away, the entry view is
        // visible and the activity keeps running.
        back();
        idleUntil(() -> controller.get().findViewById(R.id.take_picture_shutter) == null);
        assertEquals(null, controller.get().findViewById(R.id.take_picture_shutter));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(!controller.get().isFinishing());
        // With the camera gone, the second Back finishes the activity.
        back();
        assertTrue(controller.get().isFinishing());
    }

    /** The system Back key, down and up. */
    private void back() {
        start.Finger.back(controller.get());
    }

    @Test
    public void aRefusedStartLetsTheAnchorTapAgainAndKeepsNoTitle() throws Exception {
        // Nobody is signed in, so the start is refused. The button must become enabled again, no
        // last title may be kept and no stream may be added.
        View view = open("{\"users\":[]}");
        TextView start = view.findViewById(R.id.live_entry_start_button);
        ((EditText) view.findViewById(R.id.live_entry_title)).setText("Nobody signed in");
        start.performClick();
        idleUntil(start::isEnabled);
        assertTrue(start.isEnabled());
        assertEquals(null, SingletonRegistry.get(LiveCoverCache.class).getLastTitle());
        assertEquals(0, DataStore.get().list("liveStreams").size());
    }

    @Test
    public void theMoreButtonTogglesTheOptionsPanel() throws Exception {
        View view = open("{\"currentUser\":{\"user_id\":\"1001\",\"user_name\":\"Mira\"}}");
        LiveCoverFragment page = (LiveCoverFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.camera_fragment_container);
        // The first click opens an OptionDialogFragment under tag "MoreOptionContainerFragment" in
        // the page's child fragment manager. Its root view is read as a ViewGroup of rows.
        view.findViewById(R.id.live_entry_more_button).performClick();
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("MoreOptionContainerFragment") != null);
        live.entry.options.OptionDialogFragment panel = (live.entry.options.OptionDialogFragment)
                page.getChildFragmentManager().findFragmentByTag("MoreOptionContainerFragment");
        android.view.ViewGroup rows = (android.view.ViewGroup) panel.getView();
        assertEquals("Gift effects", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Mirror", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("Content filter", ((TextView) rows.getChildAt(2)).getText().toString());
        // option 21 (string 0x7f0f0e88) by its label, not its number
        assertEquals("Other settings", ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString());
        // The entry state reads 8 while the panel is open and 0 once a second click on the same
        // button has closed it.
        assertEquals(8, page.controller.entryModel.entryState.state);

        view.findViewById(R.id.live_entry_more_button).performClick();
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("MoreOptionContainerFragment") == null);
        assertEquals(0, page.controller.entryModel.entryState.state);
        assertEquals(null, page.getChildFragmentManager().findFragmentByTag("MoreOptionContainerFragment"));
    }

    @Test
    public void anOptionsSwitchKeepsItsValueAndAnEntryIsNoSwitch() throws Exception {
        View view = open("{\"currentUser\":{\"user_id\":\"1001\",\"user_name\":\"Mira\"}}");
        LiveCoverFragment page = (LiveCoverFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.camera_fragment_container);
        // Two rounds of open, check, uncheck and close. In round 0 gift effects must start
        // checked; in round 1 it must be unchecked, so the value outlives the panel. Row 2 must
        // never be a CompoundButton.
        for (int i = 0; i < 2; i++) {
            view.findViewById(R.id.live_entry_more_button).performClick();
            idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("MoreOptionContainerFragment") != null);
            android.view.ViewGroup rows = (android.view.ViewGroup) page.getChildFragmentManager()
                    .findFragmentByTag("MoreOptionContainerFragment").getView();
            android.widget.CheckBox giftEffects = (android.widget.CheckBox) rows.getChildAt(0);
            // the second time the panel opens, the switch is as it was left
            assertEquals(i == 0, giftEffects.isChecked());
            assertTrue(!(rows.getChildAt(2) instanceof android.widget.CompoundButton));
            giftEffects.setChecked(false);
            view.findViewById(R.id.live_entry_more_button).performClick();
            idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("MoreOptionContainerFragment") == null);
        }
    }

    @Test
    public void theKeptCaptionFillsTheTitleUnlessALessonNamesIt() throws Exception {
        // The caption is saved before the page opens. The cache is not cleared between the two
        // opens, so the lesson title at 193 must win over a caption that is still saved.
        SingletonRegistry.get(LiveEntryCache.class).saveCaption("Evening swim");
        View view = open("{\"users\":[]}");
        assertEquals("Evening swim", ((EditText) view.findViewById(R.id.live_entry_title)).getText().toString());
        // The first activity is destroyed by hand because open reassigns controller, and tearDown
        // only destroys the second one.
        controller.pause().stop().destroy();

        view = open("{\"users\":[]}", new Intent().putExtra("lessonTitle", "Yoga 101"));
        assertEquals("Yoga 101", ((EditText) view.findViewById(R.id.live_entry_title)).getText().toString());
    }
}
