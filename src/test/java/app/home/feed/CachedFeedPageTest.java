/*
 * Robolectric test that a loaded home feed page is stored in the CacheManager under the page's own
 * cache key. setUp points start.data at data/example.json and resets DataStore. openHomeFeed
 * builds HomeActivity and waits for its feed fragment. The test then polls the cache and compares
 * the captions it finds with the expected list. tearDown destroys the activity and clears the data
 * settings.
 */
package app.home.feed;

import com.kwai.framework.cache.CacheManager;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.server.DataStore;
import app.feed.exposure.HomeItemFragment;
import app.singleton.SingletonRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import start.Wait;

/** The home feed page kept from its last load (the feed cache), which the home shows first when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class CachedFeedPageTest {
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

    private HomeItemFragment openHomeFeed() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Returns the home's feed fragment once Wait reports its feed as loaded.
        return Wait.untilHomeFeedLoaded(controller.get());
    }

    private static List<String> captions(List<QPhoto> photos) {
        // Keeps the order of the photos, so tests can compare whole lists.
        List<String> captions = new ArrayList<>();
        for (QPhoto photo : photos) {
            captions.add(photo.getCaption());
        }
        return captions;
    }

    @Test
    public void theLoadedFeedIsKeptWithItsPhotos() throws Exception {
        HomeItemFragment page = openHomeFeed();
        // Checks the live page first, so a missing cache entry can't be blamed on a load that
        // never happened.
        assertTrue(captions(page.getFeedPage().getItems()).contains("Sunrise over the ridge"));
        CacheManager cache = SingletonRegistry.get(CacheManager.class);
        HomeFeedResponse kept = null;
        // Polls up to 500 times with 20 ms sleeps, about 10 seconds; if nothing is stored in that
        // time, kept stays null and the test fails.
        for (int i = 0; i < 500 && kept == null; i++) {
            Thread.sleep(20); // the page is kept on an executor
            kept = cache.get(page.getFeedPage().getCacheKey(), HomeFeedResponse.class);
        }

        // the kept page (live streams left out) is what the home shows first when it opens again
        assertEquals(Arrays.asList("Sunrise over the ridge", "Dumplings at the night market",
                "Three views of the valley #Rainy Song"), captions(kept.getItems()));
    }
}
