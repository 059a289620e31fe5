/*
 * Checks when a photo detail page shows the fans-top tip: to user 1001 on a photo whose view
 * count, 500, is above the configured threshold of 100, once the comment list is scrolled; to user
 * 1002 on the same count the tip stays hidden. The shown flag is kept in FilterPreferences, which
 * setUp clears so every test starts with the tip never shown.
 */
package j.a.a.detail.comment.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.RemoteConfig;
import app.detail.photo2.DetailPages;
import app.prefs.provider.FilterPreferences;

@RunWith(RobolectricTestRunner.class)
public class FansTopTipPresenterTest {
    @Before
    public void setUp() {
        // The preferences outlive each test's app, so clearing them resets the tip's shown flag.
        FilterPreferences.PREFERENCES.edit().clear().commit();
        // With a threshold of 100, the view_count of 500 used below is above it.
        RemoteConfig.put("fansTopViewThreshold", "100");
    }

    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        DetailPages.close();
    }

    @Test
    public void theAuthorOfAPopularPhotoIsToldOfFansTopOnce() throws Exception {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}", User.class), "t", "t");
        StringBuilder comments = new StringBuilder("\"comments\":[");
        // Thirty comments make the list tall enough for a 100 pixel scroll to move it.
        for (int i = 0; i < 30; i++) {
            comments.append(i == 0 ? "" : ",").append("{\"comment_id\":\"c").append(i)
                    .append("\",\"photo_id\":\"5001\",\"content\":\"Nice ").append(i).append("\",\"user\":{\"user_id\":\"1002\"}}");
        }
        PhotoDetailActivity activity = DetailPages.open("\"view_count\":500", comments.append("]").toString());
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 720 by 1480 gives the list a real
        // size, so scrollBy has somewhere to go.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).scrollBy(0, 100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fans_top_tip).getVisibility());
        // The flag is recorded once the tip shows, which is what keeps it from being shown again.
        assertTrue(FilterPreferences.isFansTopTipShown());
    }

    @Test
    public void otherViewersAreNotTold() throws Exception {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
        // Same view count but a different signed-in user: the tip stays GONE.
        PhotoDetailActivity activity = DetailPages.open("\"view_count\":500");
        assertEquals(View.GONE, activity.findViewById(R.id.fans_top_tip).getVisibility());
    }
}
