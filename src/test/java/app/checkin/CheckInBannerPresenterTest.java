/*
 * Drives the home screen under Robolectric and checks the check-in banner against the example
 * data. setUp points the data store at the example file, sets the shared banner manager to enabled
 * and not folded, stores fresh sign-in params under "a7", and puts a banner config naming the same
 * activity into RemoteConfig. tearDown logs out, removes that config and clears the data property.
 * One test signs in after the feed is shown, then closes the banner. The other signs in before the
 * activity starts and compares the banner's width with the discover grid's.
 */
package app.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeItemFragment;
import app.pendant.banner.CheckInPromotionBannerManager;
import app.pendant.banner.PendantViewManager;
import app.pendant.banner.SignInCommonParams;
import app.pendant.banner.SignInService;
import app.singleton.SingletonRegistry;
import start.Wait;

/**
 * The check-in banner over the home feed: once the user signs in, the sign-in activity's banner the
 * server offers shows at the top of the list; closing it folds it away for that activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInBannerPresenterTest {
    @Before
    public void setUp() {
        // getAbsolutePath resolves the relative file against the JVM's working directory, so the
        // store is handed a full path.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        // The property is set before the reset, so whatever the store loads next is read from the
        // example file.
        DataStore.reset();
        // as a new process starts: the banner's manager afresh, the activity's banner not closed before
        CheckInPromotionBannerManager banners = SingletonRegistry.get(PendantViewManager.class).checkInPromotionBannerManager;
        banners.enabled = true;
        banners.adsorbed = false;
        // The key matches the config's activityId, and these are the params the close test later
        // reads mIsAdsorbedStatus from.
        SingletonRegistry.get(SignInService.class).saveCommonParams("a7", new SignInCommonParams());
        // The config's title is the exact text the first test expects in the banner's title view.
        RemoteConfig.put("signInBanner", "{\"activityId\":\"a7\",\"title\":\"Check in today\",\"subTitle\":\"Seven days, seven gifts\"}");
    }

    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        // A null value clears the banner config, so a later test does not find one left from this
        // class.
        RemoteConfig.put("signInBanner", null);
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theBannerShowsOverTheFeedUntilClosed() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container)).tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Signed out, no banner title exists anywhere in the window's view tree.
        assertNull(root.findViewById(R.id.check_in_banner_title));
        User me = new User();
        me.mId = "9000";
        QCurrentUser.ME.login(me, "token", "api");
        // Idling runs the work the login posted to the main thread, which is what adds the banner.
        ShadowLooper.idleMainLooper();
        TextView title = root.findViewById(R.id.check_in_banner_title);
        assertNotNull(title);
        assertEquals("Check in today", title.getText().toString());
        assertTrue(title.isShown());

        // The banner is taken to be the title's grandparent, so this cast depends on the layout
        // nesting the title exactly two levels down.
        View banner = (View) title.getParent().getParent();
        banner.findViewById(R.id.check_in_banner_close).performClick();
        ShadowLooper.idleMainLooper();
        // The close is recorded on the SignInService's params for "a7", the same key setUp stored.
        assertTrue(SingletonRegistry.get(SignInService.class).getCommonParams("a7").mIsAdsorbedStatus);
        assertFalse(banner.isShown());
    }

    @Test
    public void onAStartSignedInTheBannerSpansTheDiscoverGrid() throws InterruptedException {
        User me = new User();
        me.mId = "9000";
        // Logging in before the activity is built makes this the "start signed in" case.
        QCurrentUser.ME.login(me, "token", "api");
        HomeItemFragment discover = Wait.untilHomeFeedLoaded(Robolectric.buildActivity(HomeActivity.class).setup().get());
        View grid = discover.getRecyclerView();
        View title = grid.findViewById(R.id.check_in_banner_title);
        assertTrue(title.isShown());
        // Equal widths mean the banner spans the whole grid rather than a single column.
        assertEquals(grid.getWidth(), ((View) title.getParent().getParent()).getWidth());
    }
}
