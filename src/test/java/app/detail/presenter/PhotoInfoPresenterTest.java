/*
 * Checks that liking a photo on the detail page raises its like count from 7 to 8 while the plays
 * label stays as first shown. The page comes from DetailPages, given the photo's counts and the
 * current user as data fragments. The viewer is also logged in on the client.
 */
package app.detail.presenter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.detail.photo2.DetailPages;

/** The detail page's counts (kwai://work/5001) as a like changes them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInfoPresenterTest {
    @After
    public void tearDown() {
        DetailPages.close();
        QCurrentUser.ME.logout();
    }

    @Test
    public void aLikeKeepsThePlaysAsTheyWereWritten() throws Exception {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
        PhotoDetailActivity page = DetailPages.open("\"like_count\":7,\"view_count\":1904", "\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}");
        TextView plays = page.findViewById(R.id.view_count);
        TextView likes = page.findViewById(R.id.like_count);
        // A view_count of 1904 is shown as 1.9k plays.
        assertEquals("1.9k plays", plays.getText().toString());
        page.findViewById(R.id.like_button).performClick();
        // Polls until the like label leaves 7, with up to 1000 rounds of main-thread work and 10
        // ms sleeps.
        for (int i = 0; i < 1000 && "7".equals(likes.getText().toString()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("8", likes.getText().toString());
        assertEquals("1.9k plays", plays.getText().toString());
    }
}
