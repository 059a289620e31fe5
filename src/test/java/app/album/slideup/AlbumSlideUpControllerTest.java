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

@RunWith(RobolectricTestRunner.class)
public class AlbumSlideUpControllerTest {
    /** A finger drags up from y to y - dy over the page. */
    static void dragUp(View root, float y, float dy) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 300, y - dy / 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, 300, y - dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 300, y - dy, 0));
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
        assertEquals(0.85f, preview.getScaleX(), 0.001f);
        assertTrue(page.recordPlanner.albumExpanded);
        assertTrue(page.camera.requests.contains("setPreviewPaused true"));
        assertEquals(1f, page.getCurrentStatus().albumSlideOffset, 0f);

        camera.onBackPressed();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, album.slideUpBehavior.state);
        assertEquals(1f, preview.getScaleX(), 0f);
        assertTrue(page.camera.requests.contains("setPreviewPaused false"));
        assertTrue(!camera.isFinishing());
    }
}
