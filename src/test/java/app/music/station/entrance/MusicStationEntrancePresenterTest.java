/*
 * Drives the tag music activity under Robolectric to check the music station entrance and its
 * recommended-stations bar, each time against tag 9 read from a JSON data file. A test first
 * writes a file or points at data/example.json, sets the start.data property to it and resets
 * DataStore. It then builds the activity from a view intent for tag 9 and idles the main looper
 * until the carousel has items. Finally it checks the automatic turning of the carousel or the
 * intent that a bar click starts. tearDown ends the activity and undoes the property and store, so
 * every test must assign page.
 */
package app.music.station.entrance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.musicstation.slideplay.MusicSheetActivity;
import com.yxcorp.gifshow.music.carouselview.CarouselLayout;
import com.yxcorp.plugin.tag.music.TagMusicActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.music.event.MusicTagEvent;

@RunWith(RobolectricTestRunner.class)
public class MusicStationEntrancePresenterTest {
    /**
     * Controller of the activity under test; tearDown calls pause, stop and destroy on it, so each
     * test sets it before it ends.
     */
    private ActivityController<TagMusicActivity> page;

    /**
     * Builds one play list JSON object with a single cover whose photoId and feed photo_id are the
     * id prefixed with "7", so playList("1", ...) gives cover photo "71", the id the
     * coverless-list test expects in the opened intent.
     */
    private static String playList(String id, String name) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"covers\":[{\"photoId\":\"7" + id + "\",\"userId\":\"1\","
                + "\"feed\":{\"common\":{},\"ext\":{\"type\":1},\"photo\":{\"photo_id\":\"7" + id + "\"}}}]}";
    }

    /**
     * Builds one feed JSON object whose caption is "c" plus the id and whose photo_id is the id
     * itself, all from user "1".
     */
    private static String photo(String id) {
        return "{\"common\":{\"caption\":\"c" + id + "\"},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"1\"},\"photo\":{\"photo_id\":\"" + id + "\"}}";
    }

    /** A tag with three play lists of the station, and the parts of the tag's answer given. */
    private static void write(String more) throws Exception {
        // more is spliced in right after playListModel's closing brace, inside the tag object, so
        // it must be empty or begin with a comma followed by further tag fields.
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\"},\"playListModel\":{\"playLists\":["
                + playList("1", "Rainy Mornings") + "," + playList("2", "Night Drive") + "," + playList("3", "Calm") + "]}"
                + more + "}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Each test pairs the start.data property with DataStore.reset(), and tearDown clears
        // both, so one test's data file does not carry into the next.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        // Takes the activity through the rest of its lifecycle, then drops the data file property
        // and the store.
        page.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Returns the text of the second child of the carousel item at the given index, which holds
     * the play list's name; it throws ClassCastException if the item is not a ViewGroup or that
     * child is not a TextView.
     */
    private static String caption(CarouselLayout carousel, int item) {
        return ((TextView) ((ViewGroup) carousel.getChildAt(item)).getChildAt(1)).getText().toString();
    }

    @Test
    public void theStationsPlayListsTakeTurnsInTheEntranceUntilAnotherPlayerStarts() throws Exception {
        write("");
        page = Robolectric.buildActivity(TagMusicActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/music/9"))).setup();
        TagMusicActivity activity = page.get();
        CarouselLayout carousel = activity.findViewById(R.id.carousel);
        // Polls at most 20 times at 100 ms of looper time, about two simulated seconds, and stops
        // as soon as the carousel has any item, since the items appear only after loading.
        for (int i = 0; i < 20 && carousel.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_station_entrance_layout).getVisibility());
        assertEquals(3, carousel.getChildCount());
        assertEquals("Rainy Mornings", caption(carousel, 0));
        assertEquals(0, carousel.getCurrentItem());

        // Three seconds of looper time move the carousel from item 0 to item 1, so one automatic
        // turn falls within that span.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, carousel.getCurrentItem());
        assertEquals(View.VISIBLE, carousel.getChildAt(1).getVisibility());

        // The event stands for another player starting; six more seconds leave the carousel at
        // item 1, so the turning has stopped.
        EventBus.getDefault().post(new MusicTagEvent("MusicianSong"));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, carousel.getCurrentItem());
    }

    @Test
    public void theRecommendedStationsBarOpensTheStationAtThePhotoInView() throws Exception {
        // Adds a recommendation with demo photos 81, 82 and 83, which fill the feed carousel.
        write(",\"musicStationRecommend\":{\"demoPhotos\":[" + photo("81") + "," + photo("82") + "," + photo("83") + "]}");
        page = Robolectric.buildActivity(TagMusicActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/music/9"))).setup();
        TagMusicActivity activity = page.get();
        CarouselLayout carousel = activity.findViewById(R.id.music_station_feed_carousel);
        for (int i = 0; i < 20 && carousel.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(3, carousel.getChildCount());
        // After three seconds the feed carousel is at item 1, photo 82, and the click opens the
        // station with that photo first and the others after it in their order, giving "82,81,83".
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, carousel.getCurrentItem());

        activity.findViewById(R.id.music_station_feed_bottom).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("82,81,83", opened.getData().getQueryParameter("photoIds"));
    }

    @Test
    public void aPlayListWithoutCoversIsSkippedAndTheBarOpensThePlayListInView() throws Exception {
        // Writes its own file instead of calling write, to put a coverless play list "Empty" ahead
        // of the three others; the carousel still shows three items starting at "Rainy Mornings",
        // so the empty list is skipped.
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\"},\"playListModel\":{\"playLists\":["
                + "{\"id\":\"0\",\"name\":\"Empty\",\"covers\":[]}," + playList("1", "Rainy Mornings") + ","
                + playList("2", "Night Drive") + "," + playList("3", "Calm") + "]}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        page = Robolectric.buildActivity(TagMusicActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/music/9"))).setup();
        TagMusicActivity activity = page.get();
        CarouselLayout carousel = activity.findViewById(R.id.carousel);
        for (int i = 0; i < 20 && carousel.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(3, carousel.getChildCount());
        assertEquals("Rainy Mornings", caption(carousel, 0));

        // With the carousel at item 0, the bar opens play list "1" at its cover photo "71", the
        // "7"-prefixed id that playList builds.
        activity.findViewById(R.id.music_station_bottom_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", opened.getStringExtra("playListId"));
        assertEquals("71", opened.getStringExtra("photoId"));
    }

    @Test
    public void theEntrancesBarOpensTheMusicSheetOfThePlayListInView() {
        // data/example.json's tag 9: three play lists whose covers name their photos by id
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        page = Robolectric.buildActivity(TagMusicActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/music/9"))).setup();
        TagMusicActivity activity = page.get();
        CarouselLayout carousel = activity.findViewById(R.id.carousel);
        for (int i = 0; i < 20 && carousel.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The first carousel item takes the first play list's name from the shared example file.
        assertEquals("Morning Songs", caption(carousel, 0));

        activity.findViewById(R.id.music_station_bottom_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The click starts MusicSheetActivity with the play list id and photo id taken from the
        // item in view, here "p1" and "5001".
        assertEquals(MusicSheetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p1", opened.getStringExtra("playListId"));
        assertEquals("5001", opened.getStringExtra("photoId"));
    }
}
