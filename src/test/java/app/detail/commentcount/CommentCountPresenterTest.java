/*
 * Opens the photo page from the music-station link for photo 5001 on the example data. After the
 * main looper idles, it checks the two count views inside the comment button row. The regular
 * count reads "18" and the slide count stays empty, so the number shows once. tearDown destroys
 * the activity and clears the data property and store.
 */
package app.detail.commentcount;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;

/** A slide page that is not thanos (kwai://musicstation?photoIds=5001) shows its comment count once, by its comment button. */
@RunWith(RobolectricTestRunner.class)
public class CommentCountPresenterTest {
    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        // page is still null when building the activity threw, and then the lifecycle calls are
        // skipped.
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theSlidePageShowsTheCountOnce() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        ShadowLooper.idleMainLooper();
        View row = page.get().findViewById(R.id.comment_button_container);
        // The same photo's panel header reads "Comment 18" in MusicStationLinkTest, so both views
        // draw on one count.
        assertEquals("18", ((TextView) row.findViewById(R.id.comment_count)).getText().toString());
        // An empty slide count means the number is not drawn twice.
        assertEquals("", ((TextView) row.findViewById(R.id.slide_comment_count)).getText().toString());
    }
}
