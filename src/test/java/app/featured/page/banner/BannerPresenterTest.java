/*
 * Builds the home activity on the example data and starts it on the home tab. The featured
 * fragment is fetched from the pager adapter at the FEATURED tab's index, so its banner state can
 * be read while another tab is showing. The test then switches to featured and back, idling the
 * main looper after each switch so the state is read once the change has been handled. tearDown
 * destroys the activity and clears the data property and store.
 */
package app.featured.page.banner;

import android.view.View;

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
import app.featured.page.FeaturedFragment;
import app.feed.exposure.HomeTab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The featured page bridges its banner to the nasa home: the banner shows while the home's pager
 * rests on the featured tab, and a tap on that tab is intercepted meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void bannerFollowsTheFeaturedTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        // The home tab is selected first, since the launcher opens on whichever tab was selected
        // last.
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        // The index is looked up in the tabs list rather than fixed, so the test follows the tab
        // order.
        FeaturedFragment featured = (FeaturedFragment) home.pagerAdapter.getFragment(home.tabs.indexOf(HomeTab.FEATURED));
        // The banner presenter's first value is the very home fragment that holds the featured
        // page.
        assertSame(home, featured.bannerPresenter.getFirst());
        assertFalse(featured.isBannerShown());

        home.tabLayout.getTabAt(home.tabs.indexOf(HomeTab.FEATURED)).select();
        ShadowLooper.idleMainLooper();
        assertTrue(featured.isBannerShown());
        assertTrue(featured.getView().findViewById(R.id.featured_banner).getVisibility() == View.VISIBLE);
        // Only the featured tab is intercepted while the banner shows; the home tab is not.
        assertTrue(featured.bannerPresenter.interceptTab(HomeTab.FEATURED));
        assertFalse(featured.bannerPresenter.interceptTab(HomeTab.HOME));

        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        assertFalse(featured.isBannerShown());
    }
}
