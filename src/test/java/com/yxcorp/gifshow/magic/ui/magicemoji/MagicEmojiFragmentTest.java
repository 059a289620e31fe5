/*
 * Drives the camera page's magic-face panel under Robolectric against the local DataStore, which
 * is filled from the fixture named by the start.data property. Each test builds a CameraActivity
 * and usually waits with await for the loader's page-0 response. It then taps buttons or cells and
 * checks the record fragment's state, the views' visibility and the requests the face-magic
 * controller recorded. Tests that need more faces add them to the store's magicFaces list before
 * the activity is built, so they appear in the loaded response. The chosen face lives in static
 * holders, so tearDown clears it together with the kmoji image file.
 */
package com.yxcorp.gifshow.magic.ui.magicemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.magic.util.MagicFaceFiles;
import app.main.feature.util.magic.MagicEmojiLoader;
import ui.magic.collect.CollectPopupHelper;

@RunWith(RobolectricTestRunner.class)
public class MagicEmojiFragmentTest {
    @Before
    public void setUp() {
        // The property is set before the reset so that the store the page reads starts from
        // camera.json and not from what an earlier test added to it.
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
    }

    @After
    public void tearDown() {
        // the selection and the viewer's kmoji outlive a page: none is left to the next test
        forgetFaces();
        // The image exists only after applyViewersKmoji created it; for other tests File.delete
        // just returns false.
        com.yxcorp.gifshow.plugin.impl.kmoji.KmojiPluginImpl.getKmojiImageFile().delete();
        // Clearing the property and resetting the store keeps this fixture, and the faces a test
        // appended, out of the next test.
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    /** The faces picked in the panels (kept for the next page) are forgotten. */
    public static void forgetFaces() {
        // The current face and the dispatcher's selections are static and outlive the destroyed
        // activity, so without this a face chosen in one test would show as selected in the next.
        app.magic.data.selection.MagicFaceSelection.currentFace = null;
        app.magic.data.selection.SelectionHolder.EventDispatcher.INSTANCE.selections.clear();
    }

    /**
     * Polls the condition up to 1000 times, each round advancing the main looper by 50 ms and
     * sleeping 10 ms so that background work can post its results. After at least 10 s of real
     * sleep it returns without failing, so the caller's next assertion is what reports a timeout.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void theMagicButtonOpensThePanelWhoseTappedFaceIsDownloadedAppliedAndKept() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        // The item count and names checked below come from this response, so the panel is opened
        // only once the loader holds it.
        await(() -> MagicEmojiLoader.getResponse(0) != null);

        camera.findViewById(R.id.magic_button_container).performClick();
        assertTrue(page.currentStatus.magicPanelShowing);
        RecyclerView list = camera.findViewById(R.id.magic_face_list);
        // Idling lets the RecyclerView lay out its cells, so that getChildAt returns views.
        ShadowLooper.idleMainLooper();
        // camera.json gives two faces; applyViewersKmoji adds a third, which is why it works at
        // index 2.
        assertEquals(2, list.getAdapter().getItemCount());
        View cell = list.getChildAt(0);
        assertEquals("Harbor Glow", ((TextView) cell.findViewById(R.id.magic_face_name)).getText().toString());
        // a name longer than the cell ends in an ellipsis
        assertEquals(android.text.TextUtils.TruncateAt.END, ((TextView) cell.findViewById(R.id.magic_face_name)).getEllipsize());

        // the tapped face is fetched (or spun once when it is there already), then applied on the page
        cell.performClick();
        // The effect is set only after the fetch completes off the main thread, hence the polling
        // instead of a single idle.
        await(() -> page.recordConfig.currentEffect != null);
        assertEquals("mf1", page.recordConfig.currentEffect.mId);
        // The expected request is built from the absolute path of the face's local file, so it
        // matches only if the controller was handed that same file.
        String path = MagicFaceFiles.getMagicFaceFile(page.recordConfig.currentEffect).getAbsolutePath();
        assertTrue(page.recordPlanner.effectController.faceMagicController.requests.contains("setEffect " + path));
        // Idling lets the adapter rebind the cell, so that its selected state reflects the new
        // current effect.
        ShadowLooper.idleMainLooper();
        assertTrue(list.getChildAt(0).isSelected());

        // the selected face can be kept in the viewer's collection, which its cell then shows
        View collect = camera.findViewById(R.id.magic_face_btn_collect_frame);
        // The keep control is shown while a face is selected; the second test checks that it is
        // GONE once the face is taken off.
        assertEquals(View.VISIBLE, collect.getVisibility());
        assertEquals("Keep", ((TextView) camera.findViewById(R.id.magic_face_btn_collect_text)).getText().toString());
        collect.performClick();
        // The keep is checked in three places: the helper's record, the cell's collection mark,
        // and the button text switching from Keep to Kept.
        assertTrue(CollectPopupHelper.getInstance(false).isCollected(page.recordConfig.currentEffect));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.send_magic_face_collection).getVisibility());
        assertEquals("Kept", ((TextView) camera.findViewById(R.id.magic_face_btn_collect_text)).getText().toString());

        // A second tap on the magic button closes the panel, and its list is taken out of the view
        // tree rather than hidden, so findViewById returns null.
        camera.findViewById(R.id.magic_button_container).performClick();
        assertFalse(page.currentStatus.magicPanelShowing);
        assertNull(camera.findViewById(R.id.magic_face_list));
    }

    @Test
    public void aSecondTapOnTheChosenFaceTakesItOffThePage() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        await(() -> MagicEmojiLoader.getResponse(0) != null);
        start.Finger.tap(camera.findViewById(R.id.magic_button_container));
        RecyclerView list = camera.findViewById(R.id.magic_face_list);
        start.Finger.tap(list.getChildAt(0));
        await(() -> page.recordConfig.currentEffect != null);
        ShadowLooper.idleMainLooper();

        // The deselect happens within the tap, so no await is needed; the controller receives
        // setEffect with null in place of a path.
        start.Finger.tap(list.getChildAt(0));
        assertNull(page.recordConfig.currentEffect);
        assertTrue(page.recordPlanner.effectController.faceMagicController.requests.contains("setEffect null"));
        assertFalse(list.getChildAt(0).isSelected());
        assertEquals(View.GONE, camera.findViewById(R.id.magic_face_btn_collect_frame).getVisibility());
    }

    static void back(CameraActivity camera) {
        start.Finger.back(camera);
    }

    @Test
    public void theBackKeyClosesTheOpenPanelAndTheNextLeavesThePage() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        await(() -> MagicEmojiLoader.getResponse(0) != null);
        start.Finger.tap(camera.findViewById(R.id.magic_button_container));
        assertTrue(camera.recordFragment.currentStatus.magicPanelShowing);
        // The first back press is taken by the open panel, so the activity stays open; only the
        // second press finishes it.
        back(camera);
        assertFalse(camera.recordFragment.currentStatus.magicPanelShowing);
        assertNull(camera.findViewById(R.id.magic_face_list));
        assertFalse(camera.isFinishing());
        back(camera);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void openingThePanelTakesTheFilterPanelAway() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        await(() -> MagicEmojiLoader.getResponse(0) != null);
        // The filter panel is opened first, so that the test can check that the magic panel takes
        // its place.
        start.Finger.tap(camera.findViewById(R.id.filter_btn));
        assertTrue(camera.recordFragment.prettifyController.prettifyHelper.isPanelShowing());
        start.Finger.tap(camera.findViewById(R.id.magic_button_container));
        assertTrue(camera.recordFragment.currentStatus.magicPanelShowing);
        assertFalse(camera.recordFragment.prettifyController.prettifyHelper.isPanelShowing());
        // The view with id panel_layout is hidden as GONE and is not removed.
        assertEquals(View.GONE, camera.findViewById(R.id.panel_layout).getVisibility());
    }

    @Test
    public void aFingerDraggingUpTheOpenPanelsGridScrollsItAndLeavesTheAlbumClosed() throws Exception {
        // Ten extra faces, mf3 to mf12, each with pageTypes [0], make 12 in all with camera.json's
        // two, so the grid is taller than its view and can scroll down.
        for (int i = 3; i <= 12; i++) {
            com.google.gson.JsonObject face = new com.google.gson.JsonObject();
            face.addProperty("id", "mf" + i);
            face.addProperty("name", "Face " + i);
            face.add("pageTypes", new com.google.gson.JsonParser().parse("[0]"));
            api.server.DataStore.get().list("magicFaces").add(face);
        }
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        await(() -> MagicEmojiLoader.getResponse(0) != null);
        camera.findViewById(R.id.magic_button_container).performClick();
        // past the page's tips
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        RecyclerView list = camera.findViewById(R.id.magic_face_list);
        int[] at = new int[2];
        // at[1] is the list's top in window coordinates; the drag starts 20 px above the list's
        // bottom edge, so that it lands inside the grid.
        list.getLocationInWindow(at);
        assertTrue(list.canScrollVertically(1));

        app.album.slideup.AlbumSlideUpControllerTest.dragUp(camera.getWindow().getDecorView(), at[1] + list.getHeight() - 20, 300);
        // Being able to scroll back up shows that the drag moved the grid. The collapsed album
        // sheet and the preview's unchanged scale of 1 show that the gesture did not reach the
        // album's slide-up.
        assertTrue(list.canScrollVertically(-1));
        assertEquals(com.yxcorp.gifshow.camera.record.widget.BottomSheetBehavior.STATE_COLLAPSED,
                camera.recordFragment.albumSlideUpController.slideUpBehavior.state);
        assertEquals(1f, camera.findViewById(R.id.living_camera_preview_container).getScaleX(), 0f);
    }

    @Test
    public void aFaceWithoutResourcesFailsToDownloadAndStaysIdle() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        await(() -> MagicEmojiLoader.getResponse(0) != null);
        camera.findViewById(R.id.magic_button_container).performClick();
        RecyclerView list = camera.findViewById(R.id.magic_face_list);
        ShadowLooper.idleMainLooper();
        // Index 1 is the fixture's second face, the one the test name says has no resources.
        View cell = list.getChildAt(1);
        cell.performClick();
        ShadowLooper.idleMainLooper();
        // A failed fetch leaves no current effect, hides the spinner as INVISIBLE and shows
        // progressImg again.
        assertNull(camera.recordFragment.recordConfig.currentEffect);
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.progressImg).getVisibility());
    }

    @Test
    public void theEditionButtonShowsWhileTheViewersOwnKmojiIsChosen() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // There is no wait for the loader here, because the faces are applied straight through the
        // panel rather than through list cells.
        camera.findViewById(R.id.magic_button_container).performClick();
        MagicEmojiFragment panel = (MagicEmojiFragment) camera.recordFragment.getChildFragmentManager()
                .findFragmentByTag(VideoRecordFragment.MAGIC_PANEL_TAG);
        // Before any kmoji face is applied, the edition button is not in the view tree at all.
        assertNull(camera.findViewById(R.id.editionButton));
        MagicEmoji.MagicFace own = new MagicEmoji.MagicFace();
        own.mId = "my_kmoji";
        own.mResourceType = MagicEmoji.MagicFace.RESOURCE_KMOJI_SHOW;
        // The RESOURCE_KMOJI_SHOW type makes apply show the button; the plain face, with no
        // resource type set, then hides it as GONE while it stays in the tree.
        panel.apply(own);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.editionButton).getVisibility());
        MagicEmoji.MagicFace other = new MagicEmoji.MagicFace();
        other.mId = "plain";
        panel.apply(other);
        assertEquals(View.GONE, camera.findViewById(R.id.editionButton).getVisibility());
    }

    @Test
    public void theViewersKmojiCellsEditionButtonOpensTheKmojiPage() throws Exception {
        CameraActivity camera = applyViewersKmoji();
        camera.findViewById(R.id.editionButton).performClick();
        // getNextStartedActivity returns the intent that the button's click started.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(camera).getNextStartedActivity();
        assertEquals(com.yxcorp.gifshow.plugin.impl.kmoji.KmojiActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anotherFacesDownloadLeavesTheViewersKmojiDownloaded() throws Exception {
        CameraActivity camera = applyViewersKmoji();
        RecyclerView list = camera.findViewById(R.id.magic_face_list);
        list.getChildAt(0).performClick();
        await(() -> camera.recordFragment.recordConfig.currentEffect != null
                && "mf1".equals(camera.recordFragment.recordConfig.currentEffect.mId));
        // This is the last dialog as it stands after mf1's fetch; a download dialog for the kmoji
        // would replace it as the latest.
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Index 2 is the kmoji face added by applyViewersKmoji, tapped through its click area.
        list.getChildAt(2).findViewById(R.id.magic_face_item_click).performClick();
        // applied at once, with no download dialog
        assertEquals(shown, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** Opens the magic panel with the viewer's own kmoji third and applies it. */
    private static CameraActivity applyViewersKmoji() throws Exception {
        com.google.gson.JsonObject kmoji = new com.google.gson.JsonObject();
        kmoji.addProperty("id", "my_kmoji");
        kmoji.addProperty("name", "My Kmoji");
        // The face is appended after camera.json's two, making it the third in the loaded
        // response.
        kmoji.addProperty("resourceType", MagicEmoji.MagicFace.RESOURCE_KMOJI_CREATE);
        kmoji.addProperty("resource", "file:data/magic/harbor_glow.res");
        api.server.DataStore.get().list("magicFaces").add(kmoji);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        await(() -> MagicEmojiLoader.getResponse(0) != null);
        // the viewer made their kmoji (as the kmoji page leaves it), which the kmoji face then shows
        java.io.File image = com.yxcorp.gifshow.plugin.impl.kmoji.KmojiPluginImpl.getKmojiImageFile();
        image.getParentFile().mkdirs();
        image.createNewFile();
        app.common.core.prefs.store.PreferenceHolder.preferences.edit()
                .putString(com.yxcorp.gifshow.plugin.impl.kmoji.KmojiPluginImpl.KEY_KMOJI_DATA, "{}").commit();
        // get(2) is the face appended above, which the plugin fills using the image file and the
        // preference just written.
        app.availability.PluginManager.get(com.yxcorp.gifshow.plugin.impl.kmoji.KmojiPlugin.class)
                .fillExclusiveKmojiMagicFaceItem(MagicEmojiLoader.getResponse(0).mMagicFaces.get(2), 0);

        camera.findViewById(R.id.magic_button_container).performClick();
        RecyclerView list = camera.findViewById(R.id.magic_face_list);
        ShadowLooper.idleMainLooper();
        // The kmoji counts as chosen once the edition button has been added and is visible, which
        // is what the await waits for.
        list.getChildAt(2).findViewById(R.id.magic_face_item_click).performClick();
        await(() -> camera.findViewById(R.id.editionButton) != null
                && camera.findViewById(R.id.editionButton).getVisibility() == View.VISIBLE);
        return camera;
    }
}
