/*
 * Robolectric tests of the album sheet that slides up over the camera page on an upward drag.
 * dragUp plays a four-event gesture at x 300 on a view. The tests drag from 80 percent of the
 * root's height, 60 percent up to open the sheet or 10 percent to stay short, then read the
 * controller's bottom sheet state. They check that a drag leaves the sheet collapsed during a
 * countdown, a recording, kept parts or scene identification. They also check that an open sheet
 * shrinks and pauses the preview and lists media by tab, and that back closes it.
 */
package app.album.slideup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;
import com.yxcorp.gifshow.camera.record.widget.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.gallery.AlbumHostFragment;
import app.post.resource.EffectResources;

@RunWith(RobolectricTestRunner.class)
public class AlbumSlideUpControllerTest {
    /** A finger drags up from y to y - dy over the page. */
    public static void dragUp(View root, float y, float dy) {
        // All events share this down time; the later ones add 100, 200 and 300 ms to their event
        // time, so the drag has a speed.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, y, 0));
        // A halfway move comes before the end, so the gesture passes a middle point: for y 800 and
        // dy 600 the finger goes 800, 500, 200, then lifts at 200.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 300, y - dy / 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, 300, y - dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 300, y - dy, 0));
    }

    /**
     * Collects every TextView's text depth-first, each wrapped in bars, so a test can search the
     * visible labels as one string. Views that are neither text views nor groups add nothing.
     */
    static void texts(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append('|').append(((android.widget.TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void whileARecordingCountsDownOrItsPartsAreKeptADragUpLeavesTheAlbumClosed() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        VideoRecordFragment page = camera.recordFragment;
        View root = camera.findViewById(R.id.parent_layout);
        int height = root.getHeight();
        // while the countdown counts before the recording, too
        start.Finger.tap(camera.findViewById(R.id.camera_count_down_button));
        start.Finger.tap(camera.findViewById(R.id.record_button));
        dragUp(root, height * 0.8f, height * 0.6f);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, page.albumSlideUpController.slideUpBehavior.state);
        // Three seconds lets the countdown end, so the recording has begun.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(page.getCurrentStatus().recording);
        dragUp(root, height * 0.8f, height * 0.6f);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, page.albumSlideUpController.slideUpBehavior.state);
        // The preview stays unscaled, so no partial slide-up happened.
        assertEquals(1f, camera.findViewById(R.id.living_camera_preview_container).getScaleX(), 0f);
        // stopped, the part is kept: still closed; deleted, the album opens again
        start.Finger.tap(camera.findViewById(R.id.record_button));
        dragUp(root, height * 0.8f, height * 0.6f);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, page.albumSlideUpController.slideUpBehavior.state);
        // Deleting the kept part removes it, so the next drag opens the sheet.
        start.Finger.tap(camera.findViewById(R.id.camera_record_delete));
        dragUp(root, height * 0.8f, height * 0.6f);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, page.albumSlideUpController.slideUpBehavior.state);
    }

    @Test
    public void whileTheSceneIdentificationIsOnADragUpLeavesTheAlbumClosed() throws Exception {
        // Creates empty model files for both models, so the identification feature finds its
        // models on disk.
        for (EffectResources resource : new EffectResources[] {EffectResources.IDENTIFY_MODEL, EffectResources.BASE_MODEL}) {
            resource.getDir().mkdirs();
            new java.io.File(resource.getDir(), "model.bin").createNewFile();
        }
        // Points the store at the camera data file only while identification starts, then clears
        // it before the drags.
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        VideoRecordFragment page = camera.recordFragment;
        View root = camera.findViewById(R.id.parent_layout);
        int height = root.getHeight();
        View identify = camera.findViewById(R.id.intelligent_identify_button);
        start.Finger.tap(identify);
        // Polls until the recommendation tip appears, which shows that identification is on.
        start.Wait.until(50, () -> camera.findViewById(R.id.identify_recommend_tip) != null);
        assertNotNull(camera.findViewById(R.id.identify_recommend_tip));
        System.clearProperty("start.data");
        api.server.DataStore.reset();
        dragUp(root, height * 0.8f, height * 0.6f);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, page.albumSlideUpController.slideUpBehavior.state);
        // A second tap turns identification off, after which the drag opens the sheet.
        start.Finger.tap(identify);
        dragUp(root, height * 0.8f, height * 0.6f);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, page.albumSlideUpController.slideUpBehavior.state);
    }

    @Test
    public void aDragUpSlidesTheAlbumOverTheCameraAndBackClosesIt() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        VideoRecordFragment page = camera.recordFragment;
        AlbumSlideUpController album = page.albumSlideUpController;
        assertTrue(album.albumManager.albumFragment instanceof AlbumHostFragment);
        assertTrue(album.albumManager.albumFragment.isAdded());
        View root = camera.findViewById(R.id.parent_layout);
        View preview = camera.findViewById(R.id.living_camera_preview_container);
        int height = root.getHeight();

        // a short drag does not open it
        dragUp(root, height * 0.8f, height * 0.1f);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, album.slideUpBehavior.state);
        assertEquals(1f, preview.getScaleX(), 0f);

        dragUp(root, height * 0.8f, height * 0.6f);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, album.slideUpBehavior.state);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.album_slide_up_content_view).getVisibility());
        assertNotNull(camera.findViewById(R.id.blank_container));
        // An open sheet scales the preview to 0.85 and pauses the camera preview.
        assertEquals(0.85f, preview.getScaleX(), 0.001f);
        assertTrue(page.recordPlanner.albumExpanded);
        assertTrue(page.camera.requests.contains("setPreviewPaused true"));
        // The page's slide offset reads 1 when the sheet is fully open.
        assertEquals(1f, page.getCurrentStatus().albumSlideOffset, 0f);
        // each tab lists its own media: a video and a photo read, the videos tab shows the video
        AlbumHostFragment host = album.albumManager.albumFragment;
        // One video path and one photo path; after setCurrentItem(1), the label check expects both
        // tabs' contents in the pager's text.
        host.setMedia(java.util.Arrays.asList("/sdcard/DCIM/a.mp4", "/sdcard/DCIM/b.jpg"));
        host.getViewPager().setCurrentItem(1);
        StringBuilder shown = new StringBuilder();
        texts(host.getViewPager(), shown);
        // Labels and names appear as adjacent bar-wrapped texts, for example a count label
        // followed by the file name.
        assertTrue(shown.toString(), shown.toString().contains("|Videos: 1 item||a.mp4|"));
        assertTrue(shown.toString(), shown.toString().contains("|Photos: 1 item||b.jpg|"));
        // a finger's tap on an item picks it, and the camera keeps what was picked
        host.getViewPager().setCurrentItem(0);
        // past the page's tips
        ShadowLooper.idleMainLooper(12, java.util.concurrent.TimeUnit.SECONDS);
        // Items carry their path as the view tag, which finds the photo's cell in the first page.
        View item = host.getViewPager().getChildAt(0).findViewWithTag("/sdcard/DCIM/b.jpg");
        int[] at = new int[2];
        item.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        View window = camera.getWindow().getDecorView();
        // The tap goes through the window's decor view, 20 px inside the item's window position,
        // so it is routed as a real finger's would be.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 20, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(item.isSelected());
        // The picked path is kept in the shared selection cache.
        assertEquals(java.util.Arrays.asList("/sdcard/DCIM/b.jpg"), app.selection.MediaSelectionCache.Holder.INSTANCE.selectedItems);

        // Back closes the sheet, restores scale 1, resumes the preview and leaves the activity
        // open.
        camera.onBackPressed();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, album.slideUpBehavior.state);
        assertEquals(1f, preview.getScaleX(), 0f);
        assertTrue(page.camera.requests.contains("setPreviewPaused false"));
        assertTrue(!camera.isFinishing());
    }

    @Test
    public void theAlbumShowsUnderTheFingerWhileItIsDraggedUp() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = camera.findViewById(R.id.parent_layout);
        int height = root.getHeight();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, height * 0.8f, 0));
        // The finger moves from 80 to 40 percent of the height and does not lift, so the check
        // runs mid-drag.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 300, height * 0.4f, 0));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.album_slide_up_content_view).getVisibility());
    }
}
