package nearby.wire.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.video.ksrtckit.KSRtcKit;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import api.server.DataStore;
import app.live.core.show.basic.widget.LiveDialogFragment;
import app.social.nearby.wire.NearbyWireActivity;
import app.social.nearby.wire.WireFragment;
import app.social.nearby.wire.camera.state.CameraPanel;
import app.social.nearby.wire.scenes.WireSceneFragment;
import start.Finger;
import start.Wait;

/** The nearby wire page (kwai://nearbywire?wireId=w1&renderId=u2): the call with the peer, its scene, its end. */
@RunWith(RobolectricTestRunner.class)
public class NearbyWirePresenterTest {
    /**
     * Assigned in open; tearDown ends its lifecycle.
     */
    private ActivityController<NearbyWireActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Besides ending the activity and restoring the data, clears the faces that the magic
        // emoji test helper keeps, so the face test leaves nothing behind.
        com.yxcorp.gifshow.magic.ui.magicemoji.MagicEmojiFragmentTest.forgetFaces();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private WireFragment open() throws InterruptedException {
        controller = Robolectric.buildActivity(NearbyWireActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://nearbywire?wireId=w1&renderId=u2"))).setup();
        // page() is null until the fragment is attached, so the condition checks it before reading
        // the kit or the render container.
        Wait.until(() -> page() != null && page().rtcController.rtcKit != null
                && ((ViewGroup) page().getView().findViewById(R.id.nearby_wire_render)).getChildCount() > 0);
        return page();
    }

    /**
     * Looks the fragment up again on each call instead of keeping it.
     */
    private WireFragment page() {
        return (WireFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    @Test
    public void thePeerJoiningOpensTheAudioAndAPickedSceneGoesToTheWire() throws Exception {
        WireFragment page = open();
        KSRtcKit kit = page.rtcController.rtcKit;
        assertEquals(1, ((ViewGroup) page.getView().findViewById(R.id.nearby_wire_render)).getChildCount());
        // Before the peer joins, the audio is expected to be muted.
        assertTrue(page.rtcController.audioMuted);

        // Simulates the peer u2, the renderId from the route, joining the call.
        kit.join("u2");
        assertTrue(page.wirePresenter.isConnected);
        assertFalse(page.rtcController.audioMuted);

        page.getView().findViewById(R.id.nearby_wire_scene).performClick();
        // The picker is a child fragment tagged "wire_scene"; the wait requires more than one row,
        // so both scenes have been drawn before the test picks one.
        Wait.until(() -> page.getChildFragmentManager().findFragmentByTag("wire_scene") != null
                && ((ViewGroup) page.getChildFragmentManager().findFragmentByTag("wire_scene").getView()).getChildCount() > 1);
        WireSceneFragment picker = (WireSceneFragment) page.getChildFragmentManager().findFragmentByTag("wire_scene");
        ViewGroup rows = (ViewGroup) picker.getView();
        assertEquals(2, rows.getChildCount());
        // Row 1 is the library scene, and row 0 is Beach; the click is expected to store "library"
        // under the key w1 in the "wires" object.
        rows.getChildAt(1).performClick();
        Wait.until(() -> DataStore.get().getObject("wires") != null && DataStore.get().getObject("wires").has("w1")
                && "library".equals(DataStore.get().getObject("wires").get("w1").getAsString()));
        assertEquals("library", DataStore.get().getObject("wires").get("w1").getAsString());
        // the picker stays open, the picked scene marked
        assertEquals("Library \u2713", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("Beach", ((TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void thePickerOpenedAgainMarksTheSceneShown() throws Exception {
        // the library's background is a picture the page can load, so the picked scene shows
        File background = File.createTempFile("library", ".png");
        background.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(background)) {
            // A 4 by 4 PNG is written to the temporary file, whose URI becomes the background of
            // the second stored scene, the library.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DataStore.get().list("wireScenes").get(1).getAsJsonObject().addProperty("background", background.toURI().toString());
        WireFragment page = open();
        // The peer joins before the picker opens, as in the first test.
        page.rtcController.rtcKit.join("u2");
        ViewGroup rows = openPicker(page);
        // No row is marked before a pick.
        assertEquals("Library", ((TextView) rows.getChildAt(1)).getText().toString());
        Finger.tap(rows.getChildAt(1));
        Wait.until(() -> "library".equals(page.wirePresenter.sceneView.scene.mId));
        // Back on the picker's dialog closes it; the wait requires the fragment to be gone, so the
        // reopened picker is a new one.
        Finger.back(((WireSceneFragment) page.getChildFragmentManager().findFragmentByTag("wire_scene")).getDialog());
        Wait.until(() -> page.getChildFragmentManager().findFragmentByTag("wire_scene") == null);

        rows = openPicker(page);
        assertEquals("Library \u2713", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("Beach", ((TextView) rows.getChildAt(0)).getText().toString());
    }

    /**
     * Taps the scene button, waits for at least two rows, and returns the picker's root view,
     * whose children are the scene rows.
     */
    private ViewGroup openPicker(WireFragment page) throws InterruptedException {
        Finger.tap(page.getView().findViewById(R.id.nearby_wire_scene));
        Wait.until(() -> page.getChildFragmentManager().findFragmentByTag("wire_scene") != null
                && ((ViewGroup) page.getChildFragmentManager().findFragmentByTag("wire_scene").getView()).getChildCount() > 1);
        return (ViewGroup) page.getChildFragmentManager().findFragmentByTag("wire_scene").getView();
    }

    @Test
    public void thePeerLeavingEndsTheCallAndAPauseReleasesTheKit() throws Exception {
        WireFragment page = open();
        KSRtcKit kit = page.rtcController.rtcKit;
        kit.join("u2");
        kit.leave("u2");
        // After the peer leaves, the wire state is expected to read 5, with the audio muted again
        // and the wire no longer connected.
        assertEquals(5, page.wireState.getState());
        assertTrue(page.rtcController.audioMuted);
        assertFalse(page.wirePresenter.isConnected);

        // Pausing is expected to drop the kit reference and release it; resume restores the
        // resumed state that tearDown's pause and stop start from.
        controller.pause();
        assertNull(page.rtcController.rtcKit);
        assertTrue(kit.released);
        controller.resume();
    }

    @Test
    public void theMagicButtonOpensTheFacePanelWhosePickedFaceShowsOnTheButton() throws Exception {
        // Overrides the example data set in setUp with data/camera.json before the page opens.
        System.setProperty("start.data", new File("data/camera.json").getAbsolutePath());
        DataStore.reset();
        WireFragment page = open();
        Finger.tap(page.getView().findViewById(R.id.nearby_wire_face));
        Wait.until(() -> page.getChildFragmentManager().findFragmentByTag("wire_magic") != null);
        LiveDialogFragment panel = (LiveDialogFragment) page.getChildFragmentManager().findFragmentByTag("wire_magic");
        // The dialog is expected to be the one held by the active camera state's owner.
        CameraPanel.Owner owner = ((CameraPanel.ActiveCameraState) page.cameraFragment.controller.cameraState).owner;
        assertSame(panel, owner.magicDialog);
        Wait.until(() -> ((RecyclerView) panel.contentFragment.getView().findViewById(R.id.magic_face_list)).getChildCount() > 0);
        Finger.tap(((RecyclerView) panel.contentFragment.getView().findViewById(R.id.magic_face_list)).getChildAt(0));
        Wait.until(() -> owner.faceSelection.face != null);
        assertEquals("mf1", owner.faceSelection.face.mId);
        // The picked face mf1 is expected to be the only image requested for the face button.
        assertEquals("[http://localhost/magic/mf1.png]", page.wirePresenter.faceImageView.getRequestedUrls().toString());

        Finger.back(panel.getDialog());
        Wait.until(() -> page.getChildFragmentManager().findFragmentByTag("wire_magic") == null);
        Finger.tap(page.getView().findViewById(R.id.nearby_wire_face));
        // Waits on the same panel instance, so the test expects the second tap to show that dialog
        // fragment again rather than a new one.
        Wait.until(() -> panel.isVisible());
        controller.pause();
        // A pause while the panel is open is expected to remove it; resume then restores the state
        // tearDown expects.
        Wait.until(() -> page.getChildFragmentManager().findFragmentByTag("wire_magic") == null);
        assertNull(page.getChildFragmentManager().findFragmentByTag("wire_magic"));
        controller.resume();
    }

    /** The strokes of a word across a drawn button's middle: runs of pixels far from the button's own colour. */
    private static int strokes(View button) {
        // The view is drawn into a bitmap of its own size, and only the middle row of that bitmap
        // is scanned.
        Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        int y = drawn.getHeight() / 2;
        // The pixel at x = 2 is taken as the button's background colour.
        int ground = drawn.getPixel(2, y);
        int strokes = 0;
        boolean wasInk = false;
        for (int x = 0; x < drawn.getWidth(); x++) {
            int pixel = drawn.getPixel(x, y);
            // A pixel counts as ink when its red, green and blue differences from the background
            // add up to more than 200; alpha is ignored.
            boolean ink = Math.abs(Color.red(pixel) - Color.red(ground)) + Math.abs(Color.green(pixel) - Color.green(ground))
                    + Math.abs(Color.blue(pixel) - Color.blue(ground)) > 200;
            // Only a change from background to ink counts, so a row reading ground, ink, ink,
            // ground, ink gives 2 strokes.
            strokes += ink && !wasInk ? 1 : 0;
            wasInk = ink;
        }
        return strokes;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFaceAndCameraSwitchButtonsReadWords() throws Exception {
        WireFragment page = open();
        int face = strokes(page.getView().findViewById(R.id.nearby_wire_face_icon));
        int flip = strokes(page.getView().findViewById(R.id.nearby_wire_switch_icon));
        // At least four strokes on each button is taken as a word rather than a lone icon shape.
        assertTrue("a word on the face button, strokes: " + face + "; on the camera switch, strokes: " + flip, face >= 4 && flip >= 4);
    }
}
