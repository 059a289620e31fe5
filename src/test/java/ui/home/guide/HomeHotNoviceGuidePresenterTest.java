/*
 * Checks the hot feed's novice guides under Robolectric with the app data read from
 * data/example.json. openHot turns the remote flag on, builds HomeActivity and switches to the HOT
 * tab. It waits for the feed to load, then digs the guide presenter out of the fragment's
 * presenters. The tests advance the main looper clock to see the click guide give way to the slide
 * guide: after a timeout, after a scroll, or after a return from the detail page.
 */
package ui.home.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import android.content.Intent;

import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeHotFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import start.Wait;

/** The hot feed's novice guide: a signed-out user is shown the cover to tap, once. */
@RunWith(RobolectricTestRunner.class)
public class HomeHotNoviceGuidePresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        // Each test starts from a DataStore reset onto this file.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        // controller is set by openHot, which every test calls.
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private HomeHotNoviceGuidePresenter openHot() throws InterruptedException {
        // Must precede the build so the presenter sees the flag when the feed binds.
        RemoteConfig.put("firstLaunchClickCoverGuideNew", "true");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Idling after each selection commits the fragment transactions before the current
        // fragment is read.
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        HomeTabHostFragment host = (HomeTabHostFragment) home.getCurrentFragment();
        host.selectTabByName(HomeTab.HOT.mTabId, null);
        ShadowLooper.idleMainLooper();
        HomeHotFragment hot = null;
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeHotFragment && ((HomeHotFragment) fragment).getTab() == HomeTab.HOT) {
                hot = (HomeHotFragment) fragment;
            }
        }
        // A final copy, since the lambda can't capture hot, which is reassigned.
        HomeHotFragment loaded = hot;
        // Waits for items and for paging to finish, so the presenter has covers to attach a guide
        // to.
        Wait.until(() -> loaded.getAdapter().getItemCount() > 0 && !((j.a.a.paging.NetworkPagedList<?, ?>) loaded.getPageList()).isLoading());
        for (mvps.presenter.PresenterManager presenter : hot.presenterManager.getChildren()) {
            if (presenter instanceof HomeHotNoviceGuidePresenter) {
                return (HomeHotNoviceGuidePresenter) presenter;
            }
        }
        // Gives null when no guide presenter is attached, and the tests then fail with a
        // NullPointerException.
        return null;
    }

    @Test
    public void theClickGuideShowsOnAPortraitCoverThenGivesWayToTheSlideGuide() throws Exception {
        HomeHotNoviceGuidePresenter guide = openHot();
        // Moves the looper clock 1000 ms ahead, running the delayed posts due by then.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(guide.clickGuideHelper.isShowing());
        assertEquals(controller.get().getString(R.string.home_hot_click_guide), guide.clickGuideHelper.guideView.getText().toString());

        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertFalse(guide.clickGuideHelper.isShowing());
        assertTrue(guide.slideGuideHelper.isShowing());
    }

    @Test
    public void aSlideOfTheFeedTakesTheGuidesAway() throws Exception {
        HomeHotNoviceGuidePresenter guide = openHot();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // A vertical scroll of 40 px.
        guide.scrollListener.onScrolled(null, 0, 40);
        assertTrue(guide.hasSlideScreen);
        assertFalse(guide.clickGuideHelper.isShowing());
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertFalse(guide.slideGuideHelper.isShowing());
    }

    @Test
    public void backFromTheDetailPageTheSlideGuideFollowsTheClickGuide() throws Exception {
        HomeHotNoviceGuidePresenter guide = openHot();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        guide.clickGuideHelper.guideView.performClick();
        assertFalse(guide.clickGuideHelper.isShowing());
        // The cover click started the detail page; building and destroying it plays the user's
        // return.
        Intent opened = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
        Robolectric.buildActivity(PhotoDetailActivity.class, opened).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(guide.slideGuideHelper.isShowing());
    }
}
