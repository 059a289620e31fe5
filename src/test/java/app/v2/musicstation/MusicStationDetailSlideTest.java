/*
 * Robolectric tests of the music station's slide detail, run over start data holding three photos,
 * the middle one without music. The tests cover several paths. The station page list keeps only
 * photos with music. The detail opened from a host pages over those songs, and only the page in
 * view plays, including after the app stops and comes back. A server flag shows the lab tip toast.
 * The plugin's link opens on a named song with its song panel, and the station grid opens the
 * pages on a tapped song. open records each controller so tearDown can close them all.
 */
package app.v2.musicstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.plugin.impl.live.MusicStationPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.server.DataStore;
import app.availability.PluginManager;
import app.core.main.detail.fragment.BaseDetailFragment;
import app.core.main.detail.musicstation.list.page.MusicStationPageList;
import app.detail.musicstation.list.MusicStationListFragment;

@RunWith(RobolectricTestRunner.class)
public class MusicStationDetailSlideTest {
    /**
     * Builds one song's photo JSON: caption "c"+id, user "10"+id, music whose id and name are both
     * music, and a video url named after id. For example, song("3", "m3") gives photo 3 by user
     * 103 with music m3.
     */
    private static String song(String id, String music) {
        return "{\"common\":{\"caption\":\"c" + id + "\"},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"10" + id + "\",\"user_name\":\"u\"},"
                + "\"photo\":{\"photo_id\":\"" + id + "\",\"music\":{\"id\":\"" + music + "\",\"name\":\"" + music + "\"}},"
                + "\"video\":{\"main_mv_urls\":[{\"cdn\":\"cdn\",\"url\":\"http://video.test/" + id + ".mp4\"}]}}";
    }

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("station", ".json");
        data.deleteOnExit();
        // The middle photo has no music, caption or video, so of the three photos only 1 and 3 are
        // songs.
        Files.write(data.toPath(), ("{\"photos\":[" + song("1", "m1") + ",{\"common\":{},\"ext\":{\"type\":1},"
                + "\"user\":{\"user_id\":\"9\"},\"photo\":{\"photo_id\":\"2\"}}," + song("3", "m3") + "]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    /**
     * Kept in the order opened, which is why a test can reach its first activity as
     * controllers.get(0).
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <A extends Activity> A open(ActivityController<A> controller) {
        controllers.add(controller);
        return controller.setup().get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aStationSongOpensItsDetailInAPagerOverTheStationsSongs() {
        MusicStationPageList songs = new MusicStationPageList();
        songs.reload();
        ShadowLooper.idleMainLooper();
        assertEquals("only the photos with music are songs", 2, songs.getCount());

        HomeActivity host = open(Robolectric.buildActivity(HomeActivity.class));
        // The helper only starts an activity on the host, so the started intent is taken from the
        // host's shadow and built by hand.
        PhotoDetailUtils.openMusicStationDetail(host, songs.getItem(0), songs, false, true);
        Intent opened = shadowOf(host).getNextStartedActivity();
        PhotoDetailActivity detail = open(Robolectric.buildActivity(PhotoDetailActivity.class, opened));
        ShadowLooper.idleMainLooper();

        SlidePlayViewPager pager = detail.getSlidePlayViewPager();
        // Two pages, one for each song.
        assertEquals(2, pager.getAdapter().getCount());
        BaseDetailFragment first = (BaseDetailFragment) pager.getCurrentFragment();
        assertTrue(first.attached);
        assertEquals("1", detail.getCurrentPhoto().getPhotoId());
        // The second fragment in the manager is the page prepared ahead for the next song.
        app.detail.photo2.PhotoDetailFragment ahead = (app.detail.photo2.PhotoDetailFragment) detail.getSupportFragmentManager().getFragments().get(1);
        // Playback starts after a delay, so the looper is advanced 500 ms before players are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(playing(first));
        assertFalse("the page made ahead waits to be in view", playing(ahead));

        // Moving to page 1 detaches the first page and stops its player, and the page made ahead,
        // photo 3, starts playing.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertFalse(first.attached);
        assertTrue(((BaseDetailFragment) pager.getCurrentFragment()).attached);
        assertEquals("3", detail.getCurrentPhoto().getPhotoId());
        assertFalse(playing(first));
        assertTrue(playing(ahead));
    }

    @Test
    public void theSongInViewPlaysAgainOnceTheAppComesBack() {
        // photoIds=1 opens the station directly on photo 1, without going through a host.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=1"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        PhotoDetailActivity detail = open(Robolectric.buildActivity(PhotoDetailActivity.class, link));
        BaseDetailFragment page = (BaseDetailFragment) detail.getSlidePlayViewPager().getCurrentFragment();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(playing(page));
        // Stopping the activity must stop the player; restart and resume followed by an idle must
        // start it again.
        controllers.get(0).pause().stop();
        assertFalse(playing(page));
        controllers.get(0).restart().resume();
        ShadowLooper.idleMainLooper();
        assertTrue("the song in view plays again", playing(page));
    }

    @Test
    public void theStationsLabTipIsToldWhenTheServerAsksForIt() throws Exception {
        // This test replaces setUp's data with a file whose musicStationConfig asks for the lab
        // tip; the reset then has the store read it.
        File data = File.createTempFile("station", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"musicStationConfig\":{\"needShowLabTip\":true},\"photos\":[" + song("1", "m1") + "]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=1"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        PhotoDetailActivity detail = open(Robolectric.buildActivity(PhotoDetailActivity.class, link));
        ShadowLooper.idleMainLooper();
        assertEquals("1", detail.getCurrentPhoto().getPhotoId());
        // The toast's view is cast to a TextView and compared with the lab tip string resource.
        assertEquals(detail.getString(R.string.music_station_lab_tip), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /**
     * Reaches into the page's player; the cast throws for a page that is not a
     * PhotoDetailFragment.
     */
    private static boolean playing(BaseDetailFragment page) {
        return ((app.detail.photo2.PhotoDetailFragment) page).detailController.playerHolder.getPlayer().isPlaying();
    }

    @Test
    public void thePluginOpensTheStationsLinkAsSlidePagesStartingOnTheNamedSong() {
        HomeActivity host = open(Robolectric.buildActivity(HomeActivity.class));
        MusicStationPlugin plugin = PluginManager.get(MusicStationPlugin.class);
        // Naming photo "3" still gives both songs as pages, but starts on 3.
        plugin.openOldMusicStation(host, plugin.getMusicTagV2PageType(), false, Collections.singletonList("3"), false);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertTrue(plugin.isMusicStationScheme(opened));
        PhotoDetailActivity detail = open(Robolectric.buildActivity(PhotoDetailActivity.class, opened));
        ShadowLooper.idleMainLooper();

        assertEquals(2, detail.getSlidePlayViewPager().getAdapter().getCount());
        assertEquals("3", detail.getCurrentPhoto().getPhotoId());

        RecyclerView panel = detail.getSlidePlayViewPager().getCurrentFragment().getView().findViewById(R.id.music_station_panel_list);
        assertEquals("the station's panel lists its songs", 2, panel.getAdapter().getItemCount());
        // The first laid-out row of the panel shows m3, the music name of the current song.
        assertEquals("m3", ((TextView) panel.getChildAt(0)).getText().toString());
        // The panel must be shorter than a quarter of the root view's height.
        assertTrue("the panel is a strip of song names under the page", panel.getHeight() < panel.getRootView().getHeight() / 4);
    }

    @Test
    public void theStationsGridListsItsSongsAndASongOpensTheStationsPagesOnIt() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation/list?sourceType=43"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        PhotoDetailActivity station = open(Robolectric.buildActivity(PhotoDetailActivity.class, link));
        ShadowLooper.idleMainLooper();
        RecyclerView grid = station.findViewById(R.id.recycler_view);
        assertEquals(2, ((MusicStationListFragment) station.detailFragment).getAdapter().getItemCount());

        // Tapping the second cell, song 3, starts the detail on that photo; its intent is taken
        // from the grid activity's shadow.
        grid.getChildAt(1).performClick();
        PhotoDetailActivity detail = open(Robolectric.buildActivity(PhotoDetailActivity.class, shadowOf(station).getNextStartedActivity()));
        ShadowLooper.idleMainLooper();
        assertEquals("3", detail.getCurrentPhoto().getPhotoId());
    }
}
