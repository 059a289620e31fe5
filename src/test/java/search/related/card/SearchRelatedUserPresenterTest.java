/*
 * Robolectric test of the related-user card shown with search results. For a found user, the card
 * lists the users that user follows apart from the viewer. Each row shows who follows that user,
 * has a follow button on its avatar, and opens the user's profile when tapped. The test writes a
 * temp data file in which user 1 follows the viewer 42 and user 2, signs 42 in, opens a search,
 * lays it out and checks the single row. tearDown signs out, clears the data property and resets
 * the store.
 */
package search.related.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.plugin.search.SearchActivity;
import com.yxcorp.plugin.search.widget.UserAvatarView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class SearchRelatedUserPresenterTest {
    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Lays the view out at exactly 720 by 1480 px so the rows have sizes and the adapter binds
     * them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1480);
    }

    @Test
    public void theUsersFoundBringACardOfTheUsersTheyFollowButTheViewerToFollowOrOpen() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"42\",\"user_name\":\"Ada\"},"
                + "{\"user_id\":\"1\",\"user_name\":\"Mira Stone\",\"followings\":[\"42\",\"2\"]},{\"user_id\":\"2\",\"user_name\":\"Leo\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        // Reset comes after the property is set so the store is read from this file.
        DataStore.reset();
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://search?keyword=mira"))).setup().get();
        ShadowLooper.idleMainLooper();
        layout(activity.getWindow().getDecorView());
        RecyclerView card = activity.findViewById(R.id.search_related_user_list);
        // The card's own list is laid out again after the window so its rows are bound before they
        // are read.
        layout(card);
        // Mira follows the viewer too, who is not recommended to itself
        assertEquals(1, card.getAdapter().getItemCount());
        View leo = card.getChildAt(0);
        assertEquals("Leo", ((TextView) leo.findViewById(R.id.search_result_user_name)).getText().toString());
        // The info line names the found user, whose followings produced the row.
        assertEquals("Followed by Mira Stone", ((TextView) leo.findViewById(R.id.search_result_item_info_view)).getText().toString());
        UserAvatarView avatar = leo.findViewById(R.id.search_related_user_item_avatar);
        avatar.followButton.performClick();
        // Idling lets the follow request finish before the store and the button are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("FOLLOWING", DataStore.get().findUser("2").get("follow_status").getAsString());
        // Once the user is followed, the avatar's follow button is hidden.
        assertEquals(View.GONE, avatar.followButton.getVisibility());
        leo.performClick();
        // Tapping the row starts an activity whose data is the profile URI of user 2, read from
        // the shadow's queue of started activities.
        assertEquals("kwai://profile/2", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
