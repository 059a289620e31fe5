/*
 * Checks the recommended-song card on the tag music page, using a data file whose tag 9 has one
 * recommended song with a rank and three demo photos. setUp writes that file and points start.data
 * and DataStore at it. The test builds the activity, waits for the card's carousel and checks the
 * song's name, artist and rank, the three photos and the spectrum. It then posts a MusicTagEvent
 * and checks that the spectrum hides and the carousel no longer turns.
 */
package app.music.station.entrance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.music.carouselview.CarouselLayout;
import com.yxcorp.plugin.tag.music.TagMusicActivity;

import org.greenrobot.eventbus.EventBus;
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
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.music.event.MusicTagEvent;

@RunWith(RobolectricTestRunner.class)
public class MusicTagCarouselCardTest {
    /**
     * Controller of the activity under test; tearDown acts on it, so the test must assign it.
     */
    private ActivityController<TagMusicActivity> page;

    private static String photo(String id) {
        return "{\"common\":{\"caption\":\"c" + id + "\"},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"1\"},\"photo\":{\"photo_id\":\"" + id + "\"}}";
    }

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // The rankModel with rankName "Hot" and rankNum 12 shows on screen as "HotNO.12": the
        // name, then "NO.", then the number.
        Files.write(data.toPath(), ("{\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\"},\"newRecommend\":{"
                + "\"music\":{\"id\":\"m9\",\"name\":\"Blue Hour\",\"artist\":\"Ana\",\"rankModel\":{\"rankName\":\"Hot\",\"rankNum\":12}},"
                + "\"demoPhotos\":[" + photo("91") + "," + photo("92") + "," + photo("93") + "]}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theRecommendedSongShowsWithItsRankAndStopsWhenAnotherSongPlays() {
        page = Robolectric.buildActivity(TagMusicActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/music/9"))).setup();
        TagMusicActivity activity = page.get();
        CarouselLayout carousel = activity.findViewById(R.id.carousel_view);
        // Polls at most 20 times at 100 ms of looper time, stopping once the carousel holds its
        // photos.
        for (int i = 0; i < 20 && carousel.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_view).getVisibility());
        assertEquals("Blue Hour", ((TextView) activity.findViewById(R.id.music_name)).getText().toString());
        assertEquals("Ana", ((TextView) activity.findViewById(R.id.music_author)).getText().toString());
        assertEquals("HotNO.12", ((TextView) activity.findViewById(R.id.rank)).getText().toString());
        assertEquals(3, carousel.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spectrum_container).getVisibility());

        // The spectrum is hidden right on the post, before any idling; after six more seconds the
        // carousel is still at item 0, so it did not turn.
        EventBus.getDefault().post(new MusicTagEvent("MusicianSong"));
        assertEquals(View.GONE, activity.findViewById(R.id.spectrum_container).getVisibility());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(0, carousel.getCurrentItem());
    }
}
