package photo.detail.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import api.server.DataStore;
import app.photo.event.PhotoBlockEvent;
import start.Wait;

/**
 * A photo the viewer filtered out shows the block hint over its slide page for two seconds; a block of the photo in
 * view moves the pager on.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidePlayHintPresenterTest {
    /**
     * Assigned in each test; tearDown ends its lifecycle, clears the data property and resets the
     * store.
     */
    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aFilteredPhotosPageShowsTheBlockHintForTwoSeconds() throws Exception {
        File data = File.createTempFile("hint", ".json");
        data.deleteOnExit();
        // A single photo with id 3, carrying the filterStatus the test expects to count as
        // filtered, and a music entry.
        Files.write(data.toPath(), ("{\"photos\":[{\"common\":{},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"9\"},"
                + "\"photo\":{\"photo_id\":\"3\",\"filterStatus\":2,\"music\":{\"id\":\"m3\",\"name\":\"m3\"}}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=3"))).setup();
        // Half a second is enough for the page to lay out and show the hint.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View hint = page.get().findViewById(R.id.slide_play_block_hint_view);
        assertNotNull(hint);
        // The hint is expected inside the slide page's hint container.
        assertEquals(R.id.slide_play_hint_container, ((View) hint.getParent()).getId());

        // After two more seconds the hint is expected to be removed from the view tree.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(page.get().findViewById(R.id.slide_play_block_hint_view));
    }

    @Test
    public void aBlockOfThePhotoInViewMovesThePagerOnAndABlockOfAnotherDoesNothing() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        JsonObject first = DataStore.get().list("photos").get(0).getAsJsonObject();
        JsonObject second = DataStore.get().list("photos").get(1).getAsJsonObject();
        // Copies the first photo's music into the second, so both photos carry the same music
        // entry before the page opens.
        second.getAsJsonObject("photo").add("music", first.getAsJsonObject("photo").get("music").deepCopy());
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001,5002"))).setup();
        // Both photos must be in the pager's adapter before the events are posted.
        Wait.until(() -> page.get().getCurrentPhoto() != null && page.get().getSlidePlayViewPager().getAdapter() != null
                && page.get().getSlidePlayViewPager().getAdapter().getCount() == 2);
        // The id 5099 is not in the pager, so the current photo stays 5001; this is checked at
        // once, with no idling in between.
        EventBus.getDefault().post(new PhotoBlockEvent(true, "5099"));
        assertEquals("5001", page.get().getCurrentPhoto().getPhotoId());

        EventBus.getDefault().post(new PhotoBlockEvent(true, "5001"));
        // Blocking the photo in view is expected to move the pager to 5002 within 500 ms, with
        // paging still allowed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("5002", page.get().getCurrentPhoto().getPhotoId());
        assertTrue(page.get().getSlidePlayViewPager().isSlidable());
    }
}
