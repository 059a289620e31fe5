/*
 * Checks that the home feed logs each on-screen card as shown only once. `openHomeFeed` starts the
 * home screen from a fixed data file, picks the first tab and polls until the feed's cards are
 * laid out. The first test then finds the exposure presenter among the page presenter's children
 * and reports twice. It expects the card flags, the tracker record and an unchanged cover count.
 * The second test builds a bare presenter to check the cover-context rule for skipping a card.
 * Tracker records, cover counts, the data property and the store are shared across tests, so
 * `tearDown` resets all four.
 */
package app.feed.exposure;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.entity.QPhoto;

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
import app.feed.exposure.cover.WebpCoverMonitor;
import app.interaction.FeedInteractionTracker;
import app.singleton.SingletonRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home feed's cards are logged shown once each, as they come on screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoExposurePresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        // The data file property is set before `DataStore.reset`, and `tearDown` undoes the same
        // pair in the same order.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The registry hands back the same tracker and monitor to every test, so their maps are
        // emptied here; otherwise stale records and counts would reach the next test's assertions.
        SingletonRegistry.get(FeedInteractionTracker.class).records.clear();
        SingletonRegistry.get(WebpCoverMonitor.class).counts.clear();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Builds and sets up `HomeActivity`, selects tab 0 and reaches the inner item page through two
     * levels of current fragments. Each step idles the main looper so pending fragment work has
     * run before the next lookup.
     */
    private HomeItemFragment openHomeFeed() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        HomeItemFragment page = (HomeItemFragment) ((HomeTabHostFragment) home.getCurrentFragment()).getCurrentFragment();
        // the feed comes from the local server on another thread; its cards are laid out on the main thread after
        for (int i = 0; i < 1000 && (page.getAdapter().getList().isEmpty() || page.getRecyclerView().getChildCount() == 0); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    @Test
    public void cardsOnScreenAreLoggedShownOnceWhenTheListStops() throws Exception {
        HomeItemFragment page = openHomeFeed();
        PhotoExposurePresenter exposure = null;
        // The loop keeps the last `PhotoExposurePresenter` it meets; if none is a child,
        // `exposure` stays null and the call below throws `NullPointerException`.
        for (mvps.presenter.PresenterManager child : page.presenter.getChildren()) {
            if (child instanceof PhotoExposurePresenter) {
                exposure = (PhotoExposurePresenter) child;
            }
        }
        exposure.reportExposure();
        QPhoto first = page.getAdapter().getList().get(0);
        assertTrue(first.isShowed());
        assertTrue(SingletonRegistry.get(FeedInteractionTracker.class).get(first.mEntity, "key_enteraction") > 0);
        // Snapshot of the first cell of the monitor's count array for this page, taken after one
        // report, to compare against after a second report.
        int covers = SingletonRegistry.get(WebpCoverMonitor.class).counts.get(page.getPage2())[0];

        // A second report over the same visible cards must leave the cover count as it was, which
        // is the "once" in the test name.
        exposure.reportExposure();
        assertEquals(covers, SingletonRegistry.get(WebpCoverMonitor.class).counts.get(page.getPage2())[0]);
    }

    @Test
    public void aCardWhoseCoverWasNeverAskedForIsNotLogged() {
        // A photo over an empty `VideoFeed` has no caller-context extra, so the presenter skips
        // it; putting "home_feed" under that key flips the answer to false.
        QPhoto photo = new QPhoto(new com.kuaishou.android.model.feed.VideoFeed());
        // Both constructor arguments are null because `shouldSkipExposure` reads only the photo
        // passed in.
        PhotoExposurePresenter exposure = new PhotoExposurePresenter(null, null);
        assertTrue(exposure.shouldSkipExposure(photo));
        photo.mEntity.putTransientExtra("KWAI_IMAGE_CALLER_CONTEXT", "home_feed");
        assertFalse(exposure.shouldSkipExposure(photo));
        exposure.onUnbind();
    }
}
