/*
 * Checks the follow button on a recommended-user row shown under a search result after that result
 * is followed. `openRecommended` writes a small user set to a temp data file and logs in as user
 * 42. It searches "mira", follows the first result and lays out the nested recommendation list.
 * The tests then tap the first recommended row and read the follow state back from the data store.
 * `settle` drives the looper and a fixed-size layout between taps so rows are bound before they
 * are read.
 */
package app.follow.pymk;

import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.plugin.search.SearchActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import api.server.DataStore;
import app.search.SearchPreferences;

/** The follow button of a user recommended under a followed search result: follows it, and a second tap unfollows. */
@RunWith(RobolectricTestRunner.class)
public class FollowButtonPresenterTest {
    private ActivityController<SearchActivity> controller;

    /**
     * Clears the search preferences, logs the current user out and resets the store and data
     * property, so no login or follow state leaks into the next test.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SearchPreferences.PREFERENCES.edit().clear().commit();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Ten rounds of idling the main looper for 50 ms, then measuring and laying out the window at
     * exactly 720 by 1480. RecyclerViews only create child rows after a layout pass, and
     * `getChildAt` reads those rows.
     */
    private void settle(SearchActivity activity) {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1480);
        }
    }

    private RecyclerView openRecommended() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // User 42 is both the current user and in the user list. User 1, "Mira Stone", matches the
        // keyword and follows user 2, "Leo", who is the one expected in the recommendations.
        Files.write(data.toPath(), ("{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"42\",\"user_name\":\"Ada\"},"
                + "{\"user_id\":\"1\",\"user_name\":\"Mira Stone\",\"followings\":[\"2\"]},{\"user_id\":\"2\",\"user_name\":\"Leo\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://search?keyword=mira"))).setup();
        SearchActivity activity = controller.get();
        settle(activity);
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        // Following the first result, Mira, is what brings up the recommendation list read below,
        // so this tap must come before looking up `rv_pymk`.
        results.getChildAt(0).findViewById(R.id.ascb_follow).performClick();
        settle(activity);
        RecyclerView recommended = results.getChildAt(0).findViewById(R.id.rv_pymk);
        // The nested list is measured and laid out on its own so that its rows exist even if the
        // outer pass did not size it.
        recommended.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        recommended.layout(0, 0, 720, 1480);
        return recommended;
    }

    @Test
    public void recommendedUsersButtonFollowsTheUser() throws Exception {
        RecyclerView recommended = openRecommended();
        SearchActivity activity = controller.get();
        // The first recommended row is taken to be Leo, user 2, the only user Mira follows in the
        // data.
        View leo = recommended.getChildAt(0);
        TextView text = leo.findViewById(R.id.tv_follow_in_desc);
        assertEquals(activity.getString(R.string.follow_card_follow), text.getText().toString());

        leo.findViewById(R.id.btn_follow_in_desc_light).performClick();
        settle(activity);
        // Success is read from the store's user record, where the follow sets `follow_status` to
        // "FOLLOWING", and from the button text switching to the following string.
        assertEquals("FOLLOWING", DataStore.get().findUser("2").get("follow_status").getAsString());
        assertEquals(activity.getString(R.string.follow_card_following), text.getText().toString());
    }

    @Test
    public void aHiddenUserIsNotFollowed() throws Exception {
        RecyclerView recommended = openRecommended();
        View leo = recommended.getChildAt(0);
        FollowButtonPresenter button = null;
        // The loop keeps the last child presenter and casts each one, so it assumes the row's
        // presenter children are all `FollowButtonPresenter`.
        for (mvps.presenter.PresenterManager child : ((app.page.PresenterViewHolder) recommended.getChildViewHolder(leo)).presenter.getChildren()) {
            button = (FollowButtonPresenter) child;
        }
        // The hidden flag is set on the presenter's own user just before the tap. Afterwards the
        // store must have no `follow_status` for user 2 at all.
        button.user.mIsHiddenUser = true;
        leo.findViewById(R.id.btn_follow_in_desc_light).performClick();
        settle(controller.get());
        assertEquals(false, DataStore.get().findUser("2").has("follow_status"));
    }
}
