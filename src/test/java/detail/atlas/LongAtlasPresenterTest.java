/*
 * Writes one long-atlas photo to the data file, opens the detail page by a music-station link, and
 * checks how its picture list opens and folds away. The photo has type 2 and two pictures, of
 * 1080×1080 and 1080×1440. Tapping `show_picture_list` shows the list, hides the cover and locks
 * the slide pager's scrolling; tapping collapse hides the list again and unlocks the pager.
 * `tearDown` destroys the page only if the test got as far as building it, then clears the
 * property and the store.
 */
package detail.atlas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import api.server.DataStore;

/** A long atlas on a slide page opens its picture list, holding the pager, and folds it away again. */
@RunWith(RobolectricTestRunner.class)
public class LongAtlasPresenterTest {
    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        // `page` is still null if the test failed before the activity was built.
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theListOpensOverTheCoverAndItsCollapseFoldsItAway() throws Exception {
        File data = File.createTempFile("atlas", ".json");
        data.deleteOnExit();
        // Pictures are given as paths under one CDN host, each with its own size entry in the same
        // order.
        Files.write(data.toPath(), ("{\"images\":[{\"common\":{\"caption\":\"Valley\"},\"ext\":{\"type\":2,\"w\":1080,\"h\":1080},"
                + "\"user\":{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"},"
                + "\"photo\":{\"photo_id\":\"5003\",\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\"}},"
                + "\"image\":{\"atlas\":{\"type\":1,\"cdnList\":[\"localhost\"],\"list\":[\"/a/1.jpg\",\"/a/2.jpg\"],"
                + "\"size\":[{\"w\":1080,\"h\":1080},{\"w\":1080,\"h\":1440}]}}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5003"))).setup();
        // Idling after `setup()` lets the page finish loading the photo before its views are
        // looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PhotoDetailActivity activity = page.get();
        View list = activity.findViewById(R.id.long_atlas_recycler_view);

        activity.findViewById(R.id.show_picture_list).performClick();
        // Advances the main looper by 400 ms so work the click delayed has run before visibility
        // is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.thanos_long_atlas_cover).getVisibility());
        assertTrue(activity.getSlidePlayViewPager().isScrollLocked());

        activity.findViewById(R.id.thanos_collapse).performClick();
        // The same 400 ms wait as on opening, so the collapse has finished before the list and the
        // pager are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(activity.getSlidePlayViewPager().isScrollLocked());
    }
}
