/*
 * Exercises the template edit page on the camera data file. The tests cover preview play and
 * pause, the refusal to go on without a picture, picking a picture by tapping an area, and copying
 * a content-provider picture to a readable file. openTemplate starts the page for template t1 and
 * waits for its project to be ready, and both tests build on that page. A pick is completed by
 * answering the page's started activity-for-result with a made-up result intent. setUp and
 * tearDown set and clear the start.data property and reset the store, so each test reads its data
 * afresh.
 */
package kuaishan.edit.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.feature.kuaishan.template.project.KSProjectHelper;

@RunWith(RobolectricTestRunner.class)
public class KSEditActivityTest {
    @Before
    public void setUp() {
        // A relative path, resolved against the working directory of the test run.
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    /**
     * Finds the first non-empty text in a toast's view by depth-first search, because the TextView
     * may be nested in layouts; returns null when no text is found.
     */
    static String toastText(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = toastText(((android.view.ViewGroup) view).getChildAt(i));
                // Empty TextViews are skipped so the search goes on to a later sibling that has
                // text.
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The edit page of template t1, once its project is ready. */
    static KSEditActivity openTemplate() throws InterruptedException {
        KSEditActivity page = Robolectric.buildActivity(KSEditActivity.class,
                new Intent().putExtra(KSEditActivity.KEY_TEMPLATE_ID, "t1")).setup().get();
        // Waits up to 1000 rounds of a 10 ms real sleep plus 10 ms of main-looper time, so
        // background preparation can progress and its results get delivered. If the project never
        // becomes ready, the page is returned anyway and the later assertions fail.
        for (int i = 0; i < 1000 && !page.project.isReady(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        return page;
    }

    @Test
    public void aTemplatePlaysInItsPreviewAndGoesOnOnceAPictureIsIn() throws Exception {
        KSEditActivity page = openTemplate();
        assertEquals("Summer trip", page.project.mTemplateInfo.mName);
        assertTrue(page.project.isPlaying());
        TextView playState = page.findViewById(R.id.play_state);
        assertEquals("Pause", playState.getText().toString());
        // The same view toggles playback and shows the action it will perform next: Pause while
        // playing, Play while paused.
        playState.performClick();
        assertFalse(page.project.isPlaying());
        assertEquals("Play", playState.getText().toString());

        // without a picture of the viewer's the template does not go on
        page.findViewById(R.id.edit_btn).performClick();
        assertEquals("Put in a picture first", toastText(ShadowToast.getLatestToast().getView()));
        assertFalse(page.project.mNextStepStarted);

        // the first key frame shows the template's two picture areas; a tap on the first picks its picture
        com.kuaishou.gifshow.kuaishan.ui.edit.KSReplaceableAreaView areas = page.findViewById(R.id.replaceable_area_view);
        assertEquals(android.view.View.VISIBLE, areas.getVisibility());
        assertEquals(2, areas.areas.size());
        long now = android.os.SystemClock.uptimeMillis();
        // A quarter of the width and half the height land in the middle of the left half, where
        // the tap is expected to hit area1.
        float x = areas.getWidth() / 4f;
        float y = areas.getHeight() / 2f;
        areas.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down by 50 ms at the same point so the pair reads as a tap.
        areas.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the pick with a file Uri, whose path the page stores under area1.
        org.robolectric.Shadows.shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(new java.io.File("/sdcard/beach.jpg"))));
        assertEquals("/sdcard/beach.jpg", areas.areaImages.get("area1"));
        page.findViewById(R.id.edit_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.project.mNextStepStarted);
        // The export's media info carries the picked path on to the next step.
        assertEquals("/sdcard/beach.jpg", KSProjectHelper.sCurrentExport.mMediaInfo);
    }

    @Test
    public void aPictureTheContentPickerGivesIsPutInAsAReadableFile() throws Exception {
        KSEditActivity page = openTemplate();
        // A content Uri has no file path, so the page has to read it through the content resolver,
        // and the registered stream supplies its bytes.
        android.net.Uri picked = android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A12");
        org.robolectric.Shadows.shadowOf(page.getContentResolver()).registerInputStream(picked,
                new java.io.ByteArrayInputStream("beach".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // Starts the pick directly instead of tapping the area.
        page.pickMedia("area1");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        com.kuaishou.gifshow.kuaishan.ui.edit.KSReplaceableAreaView areas = page.findViewById(R.id.replaceable_area_view);
        java.io.File image = new java.io.File(areas.areaImages.get("area1"));
        // The stored path must name a file holding the stream's bytes, which shows the content was
        // copied out rather than the Uri kept.
        assertEquals("beach", new String(java.nio.file.Files.readAllBytes(image.toPath()), java.nio.charset.StandardCharsets.UTF_8));
    }
}
