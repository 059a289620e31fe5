/*
 * Checks three labels on the photo detail page, each opened from a JSON fragment of photo fields.
 * A plain photo shows its play count and hides the punish label. A punished photo hides the count
 * and shows a label whose tap starts the web view screen. A punished friends-only photo shows the
 * friends label in a fixed text colour.
 */
package app.feed.photo.label;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.detail.photo2.DetailPages;

/** The detail page's photo labels: the play count, a punished photo's rule label, the friends-only label. */
@RunWith(RobolectricTestRunner.class)
public class PhotoLabelsTest {
    /**
     * Each test opens its own detail page through `DetailPages.open`, so it is closed after every
     * test.
     */
    @After
    public void tearDown() {
        DetailPages.close();
    }

    @Test
    public void aPhotoShowsItsPlayCount() throws Exception {
        // The argument is a bare JSON member list, not a whole object; 1200 views are expected to
        // read "1.2k plays".
        PhotoDetailActivity activity = DetailPages.open("\"view_count\":1200");
        assertEquals("1.2k plays", ((TextView) activity.findViewById(R.id.view_count)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.punish_label).getVisibility());
    }

    @Test
    public void aPunishedPhotosLabelOpensTheRules() throws Exception {
        // With `isPunished` true the count is hidden even though `view_count` is still present, so
        // punishment wins over the count.
        PhotoDetailActivity activity = DetailPages.open("\"view_count\":1200,\"visibleLevel\":{\"isPunished\":true,\"punishLevel\":2}");
        assertEquals(View.GONE, activity.findViewById(R.id.view_count).getVisibility());
        View rule = activity.findViewById(R.id.punish_label);
        assertEquals(View.VISIBLE, rule.getVisibility());
        rule.performClick();
        // The click is checked through the next activity Robolectric recorded as started, not
        // through a real screen change.
        assertEquals(KwaiWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPunishedFriendsOnlyPhotoShowsItsLabel() throws Exception {
        // Here `visibility` is 2 alongside the punished level, and the friends label must still
        // show with its own text and colour.
        PhotoDetailActivity activity = DetailPages.open("\"visibility\":2,\"visibleLevel\":{\"isPunished\":true,\"punishLevel\":2}");
        TextView label = activity.findViewById(R.id.message_group_text);
        assertEquals("Visible to friends", label.getText().toString());
        assertEquals(0xFFF0AD4E, label.getCurrentTextColor());
    }
}
