/*
 * Tests the follow button on the music station slide page. A viewer is logged in both on the
 * client and as the data store's current user, and the page is opened from the example data. After
 * a click on the follow icon, the test polls until the icon is gone and the store marks user 1001
 * as FOLLOWING. Afterwards the viewer is logged out and the store reset.
 */
package app.detail.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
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
import app.detail.photo2.PhotoDetailFragment;

/** The slide page's follow button (kwai://musicstation?photoIds=5001) follows the author and then goes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFollowPresenterTest {
    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aTapFollowsTheAuthorAndTheButtonGoes() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        // The same id and name go into the client login and into the data store's current user, so
        // both sides treat the same account as the follower.
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}").getAsJsonObject());
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        ShadowLooper.idleMainLooper();
        View icon = ((PhotoDetailFragment) page.get().getSlidePlayViewPager().getCurrentFragment()).getView()
                .findViewById(R.id.slide_follow_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());

        icon.performClick();
        // Polls up to 1000 times, with 10 ms sleeps (about ten seconds), running main-thread work
        // each round until the icon is gone and the status is FOLLOWING. The sleep gives work on
        // other threads time to finish.
        for (int i = 0; i < 1000 && (icon.getVisibility() == View.VISIBLE
                || !"FOLLOWING".equals(DataStore.get().findUser("1001").get("follow_status").getAsString())); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // These asserts also run when the loop runs out, and then show which of the two conditions
        // failed.
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals("FOLLOWING", DataStore.get().findUser("1001").get("follow_status").getAsString());
    }
}
