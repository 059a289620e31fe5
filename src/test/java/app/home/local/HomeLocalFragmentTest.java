/*
 * Drives the home's local tab in a Robolectric home activity. Start data comes from
 * data/example.json, and the device's place is faked through the "start.location" property: two
 * coordinates and a city name, separated by commas. localTab is the shared entry point: it selects
 * the first top tab, switches the host to its hot tab, and returns the HomeLocalFragment among the
 * host's children, or null. The tests then change the kept or faked city, edit the store, post
 * EventBus events or sign a user in and out, and poll the main looper until the state they check
 * appears. tearDown clears both properties and resets DataStore.
 */
package app.home.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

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
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.local.home.header.city.CityStore;
import app.shared.feature.city.model.CityInfo;

/**
 * The home's local tab tells a user who moved to another city: its tips asking for a check make it
 * locate the device, and a city other than the one it kept becomes the page's city; a work updated on
 * the server is brought up to date in its list; a signed-in user is guided to double-tap the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLocalFragmentTest {
    @Before
    public void setUp() {
        // The relative path is resolved against the working directory once, here, so every test
        // reads the same file.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        // The third part is the city name that the assertions later expect on the page and in
        // CityStore, so Hangzhou is the place a test starts in.
        System.setProperty("start.location", "30.24,120.14,Hangzhou");
        DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        System.clearProperty("start.location");
        DataStore.reset();
    }

    private static HomeLocalFragment localTab(HomeActivity activity) {
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Idling after the selection lets the pending fragment transactions run before
        // getCurrentFragment is read.
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        HomeTabHostFragment host = (HomeTabHostFragment) home.getCurrentFragment();
        host.selectTabByName(HomeTab.HOT.mTabId, null);
        ShadowLooper.idleMainLooper();
        // All of the host's children are searched, not only the shown one; null comes back when
        // none is a HomeLocalFragment, which the first test asserts against.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeLocalFragment) {
                return (HomeLocalFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aMoveToAnotherCityIsKeptForTheLocalPage() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeLocalFragment local = localTab(activity);
        assertNotNull(local);
        // The local page is not yet the selected page, so nothing below depends on the user having
        // opened it.
        assertFalse(local.pageState.isSelected());
        // The checks the start itself asks for are done before the kept city is set.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        CityInfo kept = new CityInfo();
        kept.mCityName = "Suzhou";
        // The kept city, Suzhou, differs from the faked location, Hangzhou; that difference is the
        // move the tips check is meant to find.
        CityStore.save(kept);

        // With tips state 0 set, the loop waits at most 500 × 20 ms, about 10 s, for the page to
        // get a city; the located Hangzhou must then replace the kept Suzhou both on the page and
        // in the store.
        local.tipsState.setState(0);
        for (int i = 0; i < 500 && local.pageState.city == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Hangzhou", local.pageState.city.mCityName);
        assertEquals("Hangzhou", CityStore.get().mCityName);
    }

    @Test
    public void theCityLocatedAtLaunchIsKeptAndAMoveFromItShowsTheTabsRedDot() throws Exception {
        // Clearing the kept city means the first non-null value seen below can only come from the
        // launch.
        CityStore.save(null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeLocalFragment local = localTab(activity);
        // the shown home feed's load keeps the city the device is in
        start.Wait.until(() -> CityStore.get() != null);
        assertEquals("Hangzhou", CityStore.get().mCityName);

        // back in the foreground in the city the device moved to
        System.setProperty("start.location", "31.30,120.58,Suzhou");
        // Changing the property alone does not update the store; the test relies on this ViewTick
        // to prompt a new location read, which should store Suzhou.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.framework.event.ViewTick(0));
        start.Wait.until(() -> "Suzhou".equals(CityStore.get().mCityName));
        assertEquals("Suzhou", CityStore.get().mCityName);
        // The top tab's red dot flag is read from the view, so it checks that the move from
        // Hangzhou to Suzhou reached the tab itself.
        assertTrue(((com.kwai.library.widget.textview.IconifyTextViewNew) local.topTabView.getView()).redDotShown);
    }

    @Test
    public void anUpdatedWorkIsBroughtUpToDateInTheLocalList() throws Exception {
        // Only the city name differs from setUp here; it contains a space, so the name must pass
        // through in one piece.
        System.setProperty("start.location", "30.24,120.14,North Ridge");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeLocalFragment local = localTab(activity);
        local.refresh();
        for (int i = 0; i < 500 && local.getFeedPage().getItems().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("5001", local.getFeedPage().getItems().get(0).getPhotoId());

        // The shown item is held by reference, so the later check passes only if this same object
        // is updated in place.
        com.yxcorp.gifshow.entity.QPhoto shown = local.getFeedPage().getItems().get(0);
        // Only the store is edited; the shown item keeps its old count until the FeedUpdateEvent
        // naming id 5001 leads to a refetch.
        DataStore.get().list("photos").get(0).getAsJsonObject().getAsJsonObject("photo").addProperty("like_count", 77);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.feedupdate.FeedUpdateEvent("5001"));
        for (int i = 0; i < 500 && shown.getPhotoMeta().mLikeCount != 77; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(77, shown.getPhotoMeta().mLikeCount);
    }

    @Test
    public void aSignedInUserOnTheLocalTabIsShownTheDoubleTapGuideOnce() throws Exception {
        // Fine location is granted before the activity starts.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        com.kwai.framework.model.user.User me = new com.kwai.framework.model.user.User();
        me.mId = "9000";
        com.kwai.framework.model.user.QCurrentUser.ME.login(me, "token", "api");
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            HomeLocalFragment local = localTab(activity);
            HomeTabHostFragment host = (HomeTabHostFragment) local.getParentFragment();
            // The guide is looked up by tag on the activity's fragment manager after the switch to
            // the local tab, so it must be added there and not in a child manager.
            host.selectTabByName(HomeTab.LOCAL.mTabId, null);
            ShadowLooper.idleMainLooper();
            Fragment guide = activity.getSupportFragmentManager().findFragmentByTag("DoubleClickLocalTabGuidePresenter");
            assertNotNull(guide);
            assertEquals("Double-tap Nearby to refresh", ((android.widget.TextView) guide.getView()).getText().toString());
        } finally {
            // bubbleShowing is a static flag and the sign-in is held on a shared object, so both
            // are reset in finally to keep them out of the next test even when an assertion fails.
            com.yxcorp.gifshow.widget.HomePostPromotionBubbleController.bubbleShowing = false;
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
        }
    }

    @Test
    public void theHomesNearbyTabShowsItsPageRightUnderTheHomesTopBar() {
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            HomeLocalFragment local = localTab(controller.get());
            HomeTabHostFragment host = (HomeTabHostFragment) local.getParentFragment();
            host.selectTabByName(HomeTab.LOCAL.mTabId, null);
            ShadowLooper.idleMainLooper();
            android.view.View root = local.getView();
            android.view.View header = root.findViewById(R.id.bottom_tab_container);
            int[] page = new int[2];
            int[] at = new int[2];
            root.getLocationInWindow(page);
            // Both positions are in window coordinates, so equal y values mean the header's top
            // sits exactly at the page's top.
            header.getLocationInWindow(at);
            // the home's own bar keeps its pages below the status bar: no band of the page's own over the header
            assertEquals(page[1], at[1]);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theLocalTabHintShowsUntilTheUserSignsIn() {
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            HomeLocalFragment local = localTab(controller.get());
            android.widget.TextView hint = local.getView().findViewById(R.id.same_city_hint_text_view);
            // While signed out the hint is visible; each sign-in change is followed by a looper
            // idle so that the listeners posted to the main thread run before the visibility is
            // read.
            assertEquals(android.view.View.VISIBLE, hint.getVisibility());
            assertEquals("Nearby", ((android.widget.TextView) local.getView().findViewById(R.id.local_photo_page)).getText().toString());
            com.kwai.framework.model.user.User me = new com.kwai.framework.model.user.User();
            me.mId = "9000";
            com.kwai.framework.model.user.QCurrentUser.ME.login(me, "token", "api");
            ShadowLooper.idleMainLooper();
            assertEquals(android.view.View.GONE, hint.getVisibility());
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
            ShadowLooper.idleMainLooper();
            assertEquals(android.view.View.VISIBLE, hint.getVisibility());
        } finally {
            // This logout repeats the one in the body so that an assertion failing before it still
            // leaves the test signed out.
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
            controller.pause().stop().destroy();
        }
    }
}
