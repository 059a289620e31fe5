/*
 * Sets "thanosHomeType" to "1" in setUp and back to "0" in tearDown, so each launch builds the
 * slide-play SlideHomeTabHostFragment in the home container. The tests check that the hot tab
 * pages through the hot feed's photos, that the side menu lists the items from RemoteConfig and
 * opens from the signed-in user's button, that back closes an open menu before it leaves, and the
 * follow tab's red dot. Tests that sign in log out in a finally block so a failed assert does not
 * leave the next test signed in; the follow test also restores "expTagEnabled" there.
 */
package app.home.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.kwai.library.widget.textview.IconifyRadioButtonNew;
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
import app.feed.exposure.HomeTab;
import start.Finger;
import start.Wait;

/**
 * The slide-play home (the server's "thanosHomeType"): the launcher opens on its hot tab, the hot
 * feed's photos one full-screen detail page each, and a slide shows the next photo.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideHomeTabHostFragmentTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        RemoteConfig.put("thanosHomeType", "1");
    }

    @After
    public void tearDown() {
        RemoteConfig.put("thanosHomeType", "0");
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Reads the caption of the current detail page; the page and its view must already exist,
     * which the first test waits for.
     */
    private static String caption(ThanosHotFragment hot) {
        return ((TextView) hot.slidePlayViewPager.getCurrentFragment().getView().findViewById(R.id.caption)).getText().toString();
    }

    @Test
    public void theHotTabSlidesThroughTheHotFeedsPhotos() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Waits for three things in turn: the hot fragment is current, its pager has a current
        // page, and that page has its view.
        Wait.until(() -> host.getCurrentFragment() instanceof ThanosHotFragment
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment() != null
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment().getView() != null);
        assertEquals(HomeTab.HOT, host.getSelectedTab());
        assertTrue(host.getCurrentFragment() instanceof ThanosHotFragment);
        ThanosHotFragment hot = (ThanosHotFragment) host.getCurrentFragment();
        // The caption of the first hot photo in the example data.
        assertEquals("Sunrise over the ridge", caption(hot));

        // false jumps to page 1 with no smooth scroll; the idle lets the pager take it.
        hot.slidePlayViewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        // The page list's item 1 must equal a QPhoto wrapped around the pager's current photo.
        assertEquals(hot.fragmentParams.pageList.getItem(1), new com.yxcorp.gifshow.entity.QPhoto(hot.slidePlayViewPager.getCurrPhoto()));
    }

    @Test
    public void aSignedInUsersMenuButtonOpensTheSideMenuListingTheServersItems() throws Exception {
        // Two items set before the launch; their order should carry into the list.
        RemoteConfig.put("sideMenuItems", "[{\"id\":\"14\",\"title\":\"Wallet\"},{\"id\":\"15\",\"title\":\"My shop\"}]");
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.kwai.framework.model.user.User("42", "Ada", "F", null, null), "token", "api");
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            android.view.ViewGroup list = null;
            // Up to 500 rounds of 20 ms, about 10 s; the list is looked up again each round since
            // it can appear late, until it has two rows.
            for (int i = 0; i < 500 && (list == null || list.getChildCount() < 2); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                list = activity.findViewById(R.id.home_menu_list);
            }
            // Row 1 is the second config item, so the list keeps the server's order.
            assertEquals("My shop", ((TextView) list.getChildAt(1).findViewById(R.id.home_menu_item_title)).getText().toString());
            // the signed-in user's button opens the menu
            TextView menu = activity.findViewById(R.id.login_entry);
            assertEquals("Menu", menu.getText().toString());
            menu.performClick();
            // The host is looked up again, and its sliding pane should now be open.
            assertTrue(((SlideHomeTabHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container)).slidingPane.isOpen());
        } finally {
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
        }
    }

    @Test
    public void backClosesTheOpenSideMenuAndOnlyThenLeavesTheApp() throws Exception {
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.kwai.framework.model.user.User("42", "Ada", "F", null, null), "token", "api");
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
            Finger.tap(activity.findViewById(R.id.login_entry));
            assertTrue(host.slidingPane.isOpen());
            // The first back only closes the pane; the activity keeps running.
            Finger.back(activity);
            assertFalse(host.slidingPane.isOpen());
            assertFalse(activity.isFinishing());
            // With the pane closed, the second back finishes the activity.
            Finger.back(activity);
            assertTrue(activity.isFinishing());
        } finally {
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
        }
    }

    @Test
    public void theFollowTabShowsAFollowedAuthorsNewWorkAndATapOnFollowClearsItAsSeen() throws Exception {
        // Turned off for this test and set back to "true" in the finally block.
        RemoteConfig.put("expTagEnabled", "false");
        // Clears any stored seen photo id so the newest work counts as unseen; commit writes it at
        // once.
        app.follow.common.FollowPreferences.preferences.edit().clear().commit();
        // the permission prompt, which takes the first tap, was shown before
        app.singleton.SingletonRegistry.get(app.main.core.prompt.dialog.state.PermissionState.class).setShown(true);
        // Signs in as user "9000", who in the example data follows the author named in the comment
        // below.
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.kwai.framework.model.user.User("9000", "Ada", "F", null, null), "token", "api");
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
            IconifyRadioButtonNew follow = (IconifyRadioButtonNew) host.followTab.tabView;
            // Otto Varga, followed, has the newest work (5002)
            Wait.until(() -> follow.redDotShown);
            assertTrue(follow.redDotShown);
            // The tap should select the follow tab, clear the dot and store the id of the photo
            // seen.
            Finger.tap(follow);
            Wait.until(() -> !follow.redDotShown);
            assertFalse(follow.redDotShown);
            assertEquals(HomeTab.FOLLOW, host.getSelectedTab());
            // The key read falls back to "" if it was never written.
            assertEquals("5002", app.follow.common.FollowPreferences.preferences.getString("follow_red_point_seen_photo", ""));
        } finally {
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
            RemoteConfig.put("expTagEnabled", "true");
        }
    }
}
