/*
 * Drives the live slide page under Robolectric in two setups. The first is the slide home's hot
 * feed, loaded from a temp JSON file whose path is published under the "start.data" system
 * property. The second is a standalone detail slide page added straight to a bare activity. setUp
 * writes the fixture and resets the server stores before any activity is built. tearDown destroys
 * the activity and undoes the property and the config value, so the next test starts from the same
 * state. Each test polls with Wait.until for work that finishes asynchronously and asserts only
 * after the wait has passed.
 */
package app.live.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.kwai.framework.cache.CacheManager;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.home.slide.SlideHomeTabHostFragment;
import app.home.slide.ThanosHotFragment;
import app.singleton.SingletonRegistry;
import start.Wait;

/**
 * A live stream in the slide home's hot feed is a live page: it plays while it is the page shown
 * and stops when the viewer slides on.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSlidePlayFragmentTest {
    /**
     * Set only by the hot-feed test; the detail-page tests build and destroy their own hosts, so
     * tearDown must check this for null.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * Two live entries in feed order: 7001 is the page shown first and 7002 is the page reached by
     * moving the pager to index 1.
     */
    private static final String DATA = "{\"liveStreams\":["
            + "{\"ext\":{\"type\":3},\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"live\":{\"liveStreamId\":\"7001\"}},"
            + "{\"ext\":{\"type\":3},\"user\":{\"user_id\":\"1004\",\"user_name\":\"Kai\"},\"live\":{\"liveStreamId\":\"7002\"}}]}";

    @Before
    public void setUp() throws Exception {
        // The fixture is written and its path published before the stores are reset, and
        // HomeActivity is built only later, in the test itself.
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), DATA.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        api.server.LiveRoomServer.reset();
        DataStore.reset();
        // Switched to "1" for the duration of the test and put back to "0" in tearDown, so it must
        // be set before the activity is built.
        RemoteConfig.put("thanosHomeType", "1");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity through pause, stop and destroy so its fragments and players are
            // torn down before the next test runs.
            controller.pause().stop().destroy();
        }
        RemoteConfig.put("thanosHomeType", "0");
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theHotFeedsLiveStreamPlaysWhileItsPageIsShown() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.home_container);
        // Each clause re-reads host.getCurrentFragment() on every poll, so the condition holds
        // only once the hot tab is current and its presenter has finished a non-empty load.
        Wait.until(() -> host.getCurrentFragment() instanceof ThanosHotFragment && ((ThanosHotFragment) host.getCurrentFragment()).hotPresenter != null
                && !((ThanosHotFragment) host.getCurrentFragment()).hotPresenter.isLoading()
                && !((ThanosHotFragment) host.getCurrentFragment()).hotPresenter.isEmpty());
        ThanosHotFragment hot = (ThanosHotFragment) host.getCurrentFragment();
        // home pages that earlier tests left open load this data too and keep it as the hot feed's
        // saved page, live streams left out: the hot list loads afresh from the server
        SingletonRegistry.get(CacheManager.class).remove(hot.hotPresenter.getCacheKey());
        // With the saved page removed from the cache, this refresh makes the hot list come from
        // the server with both live entries.
        hot.hotPresenter.refresh();
        // The wait needs all three facts at once: the current page is a live page, it shows 7001,
        // and its player has started. Asserting earlier could race the player start.
        Wait.until(() -> hot.slidePlayViewPager.getCurrentFragment() instanceof LiveSlidePlayFragment
                && "7001".equals(((LiveSlidePlayFragment) hot.slidePlayViewPager.getCurrentFragment()).photo.getLiveStreamId())
                && ((LiveSlidePlayFragment) hot.slidePlayViewPager.getCurrentFragment()).module.player.isPlaying());
        LiveSlidePlayFragment page = (LiveSlidePlayFragment) hot.slidePlayViewPager.getCurrentFragment();
        assertEquals("7001", page.photo.getLiveStreamId());
        assertTrue(page.module.player.isPlaying());
        // While shown, the page's play state is expected to be 0 and its cover layer gone.
        assertEquals(0, page.playState.getState());
        assertEquals(View.GONE, page.getView().findViewById(R.id.live_play_cover_layer).getVisibility());

        // Moves the pager to index 1, the second fixture entry, without passing through an
        // in-between page.
        hot.slidePlayViewPager.setCurrentItem(1, false);
        // The wait also requires the first page's player to have stopped, so the asserts below see
        // both sides of the switch settled.
        Wait.until(() -> hot.slidePlayViewPager.getCurrentFragment() instanceof LiveSlidePlayFragment
                && "7002".equals(((LiveSlidePlayFragment) hot.slidePlayViewPager.getCurrentFragment()).photo.getLiveStreamId())
                && ((LiveSlidePlayFragment) hot.slidePlayViewPager.getCurrentFragment()).module.player.isPlaying()
                && !page.module.player.isPlaying());
        assertFalse(page.module.player.isPlaying());
        // After sliding away, the old page is expected to report state 3.
        assertEquals(3, page.playState.getState());
        LiveSlidePlayFragment next = (LiveSlidePlayFragment) hot.slidePlayViewPager.getCurrentFragment();
        assertEquals("7002", next.photo.getLiveStreamId());
        assertTrue(next.module.player.isPlaying());
    }

    /**
     * Builds a live page for stream 7001 with no feed behind it. The QPhoto is parsed from inline
     * JSON, wrapped in a detail param with a slide plan, and turned into fragment arguments.
     * commitNow adds the page synchronously, and the method returns only once the page has a
     * module whose player is playing.
     */
    private static LiveSlidePlayFragment openDetailSlidePage(androidx.fragment.app.FragmentActivity activity) throws Exception {
        com.yxcorp.gifshow.entity.QPhoto photo = new com.yxcorp.gifshow.entity.QPhoto(
                app.json.JsonUtils.fromJson("{\"ext\":{\"type\":3},\"user\":{\"user_id\":\"1003\"},"
                        + "\"live\":{\"liveStreamId\":\"7001\"}}", com.kuaishou.android.model.feed.LiveStreamFeed.class));
        com.yxcorp.gifshow.detailbase.PhotoDetailParam param = new com.yxcorp.gifshow.detailbase.PhotoDetailParam(photo)
                .setSlidePlan(com.yxcorp.gifshow.detailbase.PhotoDetailParam.SlidePlan.PLAN_JALRATRA);
        LiveSlidePlayFragment page = new LiveSlidePlayFragment();
        page.setArguments(com.yxcorp.gifshow.detail.PhotoDetailActivity.createArguments(param));
        // No feed hosts this page, so it gets its own pager and is marked selected by hand before
        // it is added. The removal test later reads isPendingRemove from this same pager.
        page.slidePlayViewPager = new com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager(activity);
        page.selected = true;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Wait.until(() -> page.module != null && page.module.player.isPlaying());
        return page;
    }

    @Test
    public void aDetailSlidePagesLiveStreamFitsItsVideoToTheScreen() throws Exception {
        // A plain FragmentActivity is enough here, because the page is added to
        // android.R.id.content rather than to a feed.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        try {
            LiveSlidePlayFragment page = openDetailSlidePage(host.get());
            // While playing, the detail page's cover view is expected to be visible.
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.cover_view2).getVisibility());
            assertTrue(page.module.player.isPlaying());
            // the video's size came: the texture view is sized to it, no longer the whole page
            assertTrue(page.getView().findViewById(R.id.texture_view2).getLayoutParams().width > 0);
            // Detaching the page is expected to stop the player and hide the cover again.
            page.detachPage();
            assertFalse(page.module.player.isPlaying());
            assertEquals(View.GONE, page.getView().findViewById(R.id.cover_view2).getVisibility());
        } finally {
            // In finally, so the activity is destroyed even when an assert fails.
            host.pause().stop().destroy();
        }
    }

    @Test
    public void notInterestedOnTheFeedbackPanelMarksTheShownStreamForRemoval() throws Exception {
        // Hosted on GifshowActivity instead of a bare FragmentActivity, since this test goes
        // through the feedback panel.
        org.robolectric.android.controller.ActivityController<com.yxcorp.gifshow.activity.GifshowActivity> host =
                Robolectric.buildActivity(com.yxcorp.gifshow.activity.GifshowActivity.class).setup();
        try {
            LiveSlidePlayFragment page = openDetailSlidePage(host.get());
            // Pushes true through the page's negative-feedback publisher. The panel's view tagged
            // "reduce" is then looked up and clicked.
            page.negativeFeedbackPublisher.onNext(true);
            page.getView().findViewWithTag("reduce").performClick();
            // The click is expected to flag the page's own pager for a pending removal.
            assertTrue(page.slidePlayViewPager.isPendingRemove());
        } finally {
            host.pause().stop().destroy();
        }
    }
}
