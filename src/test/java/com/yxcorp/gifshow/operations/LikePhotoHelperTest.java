/*
 * Checks that LikePhotoHelper, run against the local server, marks the photo as liked and raises
 * its like count. The same change must reach a second QPhoto for the same photo that is synced to
 * a page, and a LikeEvent carrying the very photo object must be posted on the default EventBus.
 * The test registers itself as a subscriber only around the like request, so the unlike that
 * follows posts nothing into events.
 */
package com.yxcorp.gifshow.operations;

import api.server.DataStore;
import app.feed.LikeEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kuaishou.android.model.feed.VideoFeed;
import com.yxcorp.gifshow.entity.QPhoto;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LikePhotoHelperTest {
    private final List<LikeEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(LikeEvent event) {
        // Events arrive in the order posted; the test reads only the first.
        events.add(event);
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Each call parses the fixture again, so two calls give separate QPhoto objects for its first
     * photo, one standing for the copy held by an open page.
     */
    private static QPhoto examplePhoto() throws Exception {
        try (Reader reader = new FileReader("data/example.json")) {
            JsonObject data = new Gson().fromJson(reader, JsonObject.class);
            return new QPhoto(new Gson().fromJson(data.getAsJsonArray("photos").get(0), VideoFeed.class));
        }
    }

    @Test
    public void aLikeSetsThePhotoAndItsCopyOnAnOpenPageAndIsPosted() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}").getAsJsonObject());
        QPhoto photo = examplePhoto();
        QPhoto onPage = examplePhoto();
        // The sync is what lets the like made on photo reach onPage, as the assertions below
        // check.
        onPage.startSyncWithFragment(PublishSubject.create());

        EventBus.getDefault().register(this);
        try {
            new LikePhotoHelper(photo, "detail#like", "").send(false).blockingFirst();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(photo.isLiked());
        // The fixture's 342 likes plus one gives 343; the unlike brings the page copy back to 342.
        assertEquals(343, photo.numberOfLike());
        assertTrue(onPage.isLiked());
        assertEquals(343, onPage.numberOfLike());
        assertSame(photo, events.get(0).photo);

        // send(true) with the unlike tag takes the like back; the test is unregistered by now, so
        // events keeps only the like's event.
        new LikePhotoHelper(photo, "detail#unlike", "").send(true).blockingFirst();
        assertFalse(photo.isLiked());
        assertEquals(342, onPage.numberOfLike());
    }
}
