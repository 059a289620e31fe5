/*
 * Checks the follow button on a photo's detail page while a user is signed in. setUp logs a user
 * in and tearDown logs out and closes the page that DetailPages opened. The test opens a page
 * whose reward info asks for the head button and whose current user matches the login. It then
 * adds a user record with id 1001 to the store. The follow button starts hidden, shows after a
 * like, and hides again once its label is clicked.
 */
package app.detail.follow;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.detail.photo2.DetailPages;

@RunWith(RobolectricTestRunner.class)
public class FollowPresenterTest {
    @Before
    public void setUp() {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
    }

    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        DetailPages.close();
    }

    /**
     * Polls up to 1000 rounds of a looper idle plus a 10 ms sleep, which is at least ten seconds,
     * and stops as soon as the visibility matches. It never fails by itself; the assertion after
     * it reports a timeout.
     */
    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 1000 && view.getVisibility() != visibility; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void aHeldBackFollowButtonShowsAfterALikeAndGoesOnceTheAuthorIsFollowed() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("\"rewardPhotoInfo\":{\"headButton\":true}", "\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}");
        // The record is added after the page is open but before the follow click runs.
        DataStore.get().list("users").add(JsonParser.parseString("{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}"));
        View label = activity.findViewById(R.id.aggregate_follow);
        // Visibility is checked on the label's parent, which is the button as a whole.
        View button = (View) label.getParent();
        assertEquals(View.GONE, button.getVisibility());

        activity.findViewById(R.id.like_button).performClick();
        waitFor(button, View.VISIBLE);
        assertEquals(View.VISIBLE, button.getVisibility());

        // The click goes to the label itself, not to the parent whose visibility is checked.
        label.performClick();
        waitFor(button, View.GONE);
        assertEquals(View.GONE, button.getVisibility());
    }
}
