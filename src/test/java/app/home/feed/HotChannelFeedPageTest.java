/*
 * Loads one channel's tab of the hot feed in a Robolectric activity and checks that the tab lists
 * only the photos tagged with that channel. The data is a temporary start file holding two photos
 * that differ only in id and channel_id, one music and one food. setUp writes the file, points the
 * "start.data" property at it and then resets DataStore. tearDown destroys the activity, clears
 * the property and resets again, so no later test reads this file.
 */
package app.home.feed;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import app.feed.exposure.HomeHotFragment;
import app.home.log.cache.ExposureCache;
import app.singleton.SingletonRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A hot channel's tab pages through that channel's feed, and keeps its last load for the next request. */
@RunWith(RobolectricTestRunner.class)
public class HotChannelFeedPageTest {
    private ActivityController<GifshowActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A fresh file is made for each run and is deleted when the JVM exits; with one music and
        // one food entry, the channel filter is what turns two photos into one.
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"photos\":[{\"common\":{\"id\":\"5001\",\"channel_id\":\"music\"},\"ext\":{\"type\":1},\"photo\":{\"photo_id\":\"5001\"}},"
                + "{\"common\":{\"id\":\"5002\",\"channel_id\":\"food\"},\"ext\":{\"type\":1},\"photo\":{\"photo_id\":\"5002\"}}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        // The reset comes after the property is set, so the store is reset with this test's path
        // already in place.
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is run down in lifecycle order; the controller is still null when a
            // test fails before building it.
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aChannelTabListsTheChannelsFeeds() throws InterruptedException {
        controller = Robolectric.buildActivity(GifshowActivity.class).setup();
        controller.get().setContentView(R.layout.page_container_activity);
        HomeHotFragment tab = new HomeHotFragment();
        Bundle args = new Bundle();
        args.putString("channel_id", "music");
        tab.setArguments(args);
        tab.setUserVisibleHint(true);
        // commitNow attaches the tab at once rather than on a later looper pass, so the wait below
        // starts with the tab already loading.
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.page_container, tab).commitNow();
        // Polls at most 1000 times, each a 10 ms sleep followed by 10 ms of main looper time, so
        // the wait ends after roughly 20 s even if the list stays empty.
        for (int i = 0; i < 1000 && tab.getPageList().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(tab.getPageList() instanceof HotChannelFeedPage);
        assertEquals(1, tab.getPageList().getItems().size());
        assertEquals("5001", tab.getPageList().getItems().get(0).getPhotoId());
        // The exposure entry's key is "channel_" followed by the channel id; the single load of
        // the music tab is expected to count once.
        assertEquals(1, SingletonRegistry.get(ExposureCache.class).getEntry("channel_music").count);
    }
}
