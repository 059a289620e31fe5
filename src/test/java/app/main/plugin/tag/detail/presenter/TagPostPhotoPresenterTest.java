/*
 * Opens the topic page for tag 9, "Rainy Song" with music m9, over a seed of three photos. p1's
 * caption names the tag, p2 uses music m9 and p3 has neither, so the page is expected to list p1
 * and p2 only. setUp writes the seed, starts TopicDetailActivity with a view intent for topic 9,
 * and idles until the list's PhotoListAdapter holds two items. The tests read that adapter after
 * switching tabs or posting PhotoEvents on the EventBus.
 */
package app.main.plugin.tag.detail.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.events.PhotoEvent;
import com.yxcorp.plugin.tag.topic.TopicDetailActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.main.core.recycler.PhotoListAdapter;

@RunWith(RobolectricTestRunner.class)
public class TagPostPhotoPresenterTest {
    private ActivityController<TopicDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\",\"music\":{\"id\":\"m9\",\"name\":\"Rainy Song\"}}}],"
                + "\"photos\":[" + photo("p1", "Walk #Rainy Song", 100, null) + "," + photo("p2", "Humming", 200, "m9") + ","
                + photo("p3", "Lunch", 300, null) + "]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        controller = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/topic/9"))).setup();
        // Idles at most 20 rounds of 100 ms, about 2 seconds, and stops as soon as two items are
        // listed.
        for (int i = 0; i < 20 && photos().getItemCount() < 2; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Builds one photo's JSON. The caption is inserted without escaping, so it must hold no quote
     * or backslash; a null musicId leaves out the music object. For example, photo("p2",
     * "Humming", 200, "m9") ends in "photo":{"photo_id":"p2","music":{"id":"m9"}}}.
     */
    private static String photo(String id, String caption, long timestamp, String musicId) {
        return "{\"common\":{\"caption\":\"" + caption + "\",\"timestamp\":" + timestamp + "},\"ext\":{\"type\":1},"
                + "\"user\":{\"user_id\":\"1\",\"user_name\":\"Ann\"},\"photo\":{\"photo_id\":\"" + id + "\""
                + (musicId == null ? "" : ",\"music\":{\"id\":\"" + musicId + "\"}") + "}}";
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // pendingShareTags is static, so it is emptied here to keep one test's share tags out of
        // the next test.
        app.tag.scroll.TagSharePresenter.pendingShareTags.clear();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private PhotoListAdapter photos() {
        RecyclerView list = controller.get().findViewById(R.id.tag_photo_list);
        return (PhotoListAdapter) list.getAdapter();
    }

    @Test
    public void tagPageShowsItsPhotosHotThenLatestFirst() {
        // The first tab lists p1 first. Tab 1 must put p2, timestamp 200, ahead of p1, timestamp
        // 100, and the first laid-out row must show p2's caption.
        assertEquals(2, photos().getItemCount());
        assertEquals("p1", photos().getItem(0).getPhotoId());
        TabLayout tabs = controller.get().findViewById(R.id.tag_photo_tabs);
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("p2", photos().getItem(0).getPhotoId());
        RecyclerView list = controller.get().findViewById(R.id.tag_photo_list);
        assertEquals("Humming", ((TextView) list.getChildAt(0).findViewById(R.id.tag_photo_caption)).getText().toString());
    }

    @Test
    public void aDeletedPhotoLeavesTheTagsPhotos() {
        // An event with 6 for the first item, p1, removes it and leaves p2. An event with 5 for p2
        // must leave the count at 1.
        EventBus.getDefault().post(new PhotoEvent(photos().getItem(0), 6));
        ShadowLooper.idleMainLooper();
        assertEquals(1, photos().getItemCount());
        assertEquals("p2", photos().getItem(0).getPhotoId());
        EventBus.getDefault().post(new PhotoEvent(photos().getItem(0), 5));
        ShadowLooper.idleMainLooper();
        assertEquals(1, photos().getItemCount());
    }
}
