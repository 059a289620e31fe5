/*
 * Checks that signing in reloads the home feed that is on screen. The test removes a photo from
 * DataStore's "photos" list and then signs in; the page's items should shrink by one once the
 * reload lands. tearDown logs out before it destroys the activity, and it skips the destroy if no
 * activity was built.
 */
package app.home.presenter;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeItemFragment;
import app.feed.exposure.HomeTabHostFragment;

import static org.junit.Assert.assertEquals;
import start.Wait;

/** The home feed shown while the user signs in is loaded afresh (PhotoRemovePresenter on LocalTabHideEvent). */
@RunWith(RobolectricTestRunner.class)
public class PhotoRemovePresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aSignInLoadsTheShownFeedAfresh() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        // Takes the first top tab, then whichever inner page the tab host shows; unlike the other
        // tests this does not pick the hot tab.
        HomeItemFragment page = (HomeItemFragment) ((HomeTabHostFragment) home.getCurrentFragment()).getCurrentFragment();
        Wait.untilLoaded(page);
        // Counts the feed page's items rather than the adapter's.
        int shown = page.getFeedPage().getItems().size();

        // the server drops a photo; the list keeps it until it is loaded again
        DataStore.get().list("photos").remove(0);
        // The user is read from DataStore by id "1001" and parsed into a User with Gson before the
        // sign-in.
        QCurrentUser.ME.login(new Gson().fromJson(DataStore.get().findUser("1001"), User.class), "token", "api-token");
        // Up to 500 rounds of a looper drain and a 20 ms sleep, about 10 s; the loop stops as soon
        // as the item count changes.
        for (int i = 0; i < 500 && page.getFeedPage().getItems().size() == shown; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // Exactly one fewer: if the page held 10 items, the reload without the removed photo
        // leaves 9.
        assertEquals(shown - 1, page.getFeedPage().getItems().size());
    }
}
