/*
 * Opens the review screen on two media entries: a 16-byte temp file and a path that does not
 * exist. It checks that the page in view plays, that the page that fails to load stays quiet while
 * off screen, and that it shows a toast once paged into view. Loading runs off the main thread, so
 * the test polls both pages' load disposables while sleeping and idling the main looper.
 */
package app.project.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.yxcorp.gifshow.record.album.ReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerFragmentTest {
    @Test
    public void theReviewPlaysThePageInViewAndTellsOfAMediaThatCannotLoad() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[16]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("media", video.getPath() + "," + video.getPath() + ".gone.mp4");
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        PhotoViewerFragment first = activity.pages.get(0);
        PhotoViewerFragment second = activity.pages.get(1);
        // Polls for up to 500 rounds of 20 ms, about 10 seconds. It stops early once both
        // disposables are null, which the test takes to mean both loads have ended.
        for (int i = 0; i < 500 && (first.loadDisposable != null || second.loadDisposable != null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.loadedProject);
        assertTrue(first.playerView.isPlaying());
        assertNull(second.loadedProject);
        // No toast yet, because the failed page is not in view.
        assertNull(ShadowToast.getLatestToast());

        // Paging to the failed page pauses the first page's player and shows the error toast.
        activity.pager.setCurrentItem(1);
        assertFalse(first.playerView.isPlaying());
        assertEquals("This video can't be played", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
