/*
 * Opens the featured tab against the example data and reaches the featured fragment's presenters
 * by position, with child 0 as the play-event presenter and child 1 as the preload presenter.
 * tearDown takes the activity through pause, stop and destroy. It then empties the rerank client's
 * pending and sent collections and resets the data property and store, so one test's plays are not
 * seen by the next. The last test drives a PagerChangeListener on its own, with no activity.
 */
package app.featured.page;

import androidx.fragment.app.Fragment;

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
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.featured.NasaHomeFragment;
import app.featured.page.play.PlayEventPresenter;
import app.featured.page.preload.PreloadPresenter;
import framework.rerank.client.RerankClient;
import framework.rerank.client.RerankClientFactory;
import framework.rerank.client.UserFeature;
import preload.slide.PagerChangeListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The featured page's presenters: its plays go to the rerank session, its photos to the preloader. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedPresentersTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is torn down in lifecycle order so its fragments' presenters are
            // released before the next test builds a new one.
            controller.pause().stop().destroy();
        }
        RerankClient client = RerankClientFactory.create(org.robolectric.RuntimeEnvironment.getApplication());
        // Pending and sent are both emptied, since the play test reads sent by session key.
        client.pending.clear();
        client.sent.clear();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private FeaturedFragment openFeatured() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Index 1 is the featured tab, and the looper is idled so the switch has taken place
        // before the current fragment is read.
        home.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        Fragment current = home.getCurrentFragment();
        return (FeaturedFragment) current;
    }

    @Test
    public void leavingAPageSendsItsPlayToTheRerankSession() {
        FeaturedFragment featured = openFeatured();
        PlayEventPresenter play = (PlayEventPresenter) featured.presenter.getChildren().get(0);
        String session = play.playHandler.getSessionKey();
        // The session key is "featured-" followed by the fragment's page id.
        assertEquals("featured-" + featured.getPageId(), session);

        // Moving to page 1 without animation leaves page 0, and leaving is what sends that page's
        // play.
        featured.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();

        List<Object> sent = play.rerankClient.sent.get(session);
        // Exactly one feature is sent, for photo 5001, and by then the handler's dispatcher holds
        // two dispatched entries.
        assertEquals(1, sent.size());
        assertEquals("5001", ((UserFeature) sent.get(0)).photoId);
        assertEquals(2, play.playHandler.dispatcher.dispatched.size());
    }

    @Test
    public void preloaderTakesThePhotosOnceAConfigIsThere() {
        // The config is put before the page opens, because the preloader's existence is checked
        // right after opening.
        RemoteConfig.put("slidePreloadConfig", "{\"global\":{\"appLaunchTime\":9000000000000,\"delayMillis\":0}}");
        FeaturedFragment featured = openFeatured();
        PreloadPresenter preload = (PreloadPresenter) featured.presenter.getChildren().get(1);
        assertNotNull(preload.getPreloader());
        // The preloader holds one entry per item in the page list, and exactly one attach listener
        // is registered.
        assertEquals(featured.pageList.getCount(), preload.getPreloader().getData().size());
        assertEquals(1, featured.attachListeners.size());
    }

    @Test
    public void withoutAConfigNothingPreloads() {
        FeaturedFragment featured = openFeatured();
        PreloadPresenter preload = (PreloadPresenter) featured.presenter.getChildren().get(1);
        // With no config there is no preloader and no attach listener.
        assertNull(preload.getPreloader());
        assertTrue(featured.attachListeners.isEmpty());
    }

    @Test
    public void pagerChangesReachThePreloaderOnlyAfterItStarts() {
        List<Integer> pages = new ArrayList<>();
        int[] changes = {0};
        PagerChangeListener listener = new PagerChangeListener(pages::add, () -> changes[0]++);
        // The selection and the change arrive before startPreload, so neither callback fires yet.
        listener.onPageSelected(2);
        listener.onChanged();
        assertTrue(pages.isEmpty());
        assertEquals(0, changes[0]);
        // Starting delivers what was held: the change callback runs once and the selected page, 2,
        // is passed on.
        listener.startPreload();
        assertEquals(1, changes[0]);
        assertEquals(Integer.valueOf(2), pages.get(0));
    }
}
