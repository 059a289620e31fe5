/*
 * Tests the player error panel on a slide page. Each test writes a data file whose photo points at
 * a local video file that does not exist yet, then opens the slide page for it. The main looper
 * runs long enough for the load to fail. Writing the file then lets a later load succeed. In the
 * first test that load comes from the panel's retry button. In the second it is a silent retry
 * after the player was released by two detail pages opened on top and then made again. The page is
 * destroyed and the data property and store are reset after each test.
 */
package app.detail.player.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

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
import app.detail.photo2.PhotoDetailFragment;

/** A slide page whose video fails to load shows the error panel; its retry loads the video again. */
@RunWith(RobolectricTestRunner.class)
public class XfPlayerErrorPresenterTest {
    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aFailedVideoShowsTheErrorPanelAndRetryPlaysItOnceItLoads() throws Exception {
        // The video lives in a fresh temporary directory and is not created here, so the first
        // load of its file URL fails.
        File video = new File(Files.createTempDirectory("video").toFile(), "v.mp4");
        File data = File.createTempFile("error", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"photos\":[{\"common\":{\"caption\":\"Sunrise\"},\"ext\":{\"type\":1},"
                + "\"user\":{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"},"
                + "\"photo\":{\"photo_id\":\"5001\",\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\"}},"
                + "\"video\":{\"duration\":30000,\"main_mv_urls\":[{\"cdn\":\"local\",\"url\":\"file://" + video.getPath() + "\"}]}}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Points the data store at the written file; the reset that follows makes it read that
        // file.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        // 3000 ms of looper time lets the failed load, and any silent retries before the panel,
        // run to their end.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        PhotoDetailFragment fragment = (PhotoDetailFragment) page.get().getSlidePlayViewPager().getCurrentFragment();
        View panel = fragment.getView().findViewById(R.id.player_error_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // One byte is written so the file exists before the retry button is clicked.
        Files.write(video.toPath(), new byte[] {0});
        fragment.getView().findViewById(R.id.player_error_retry).performClick();
        // 500 ms lets the retried load finish; after that the panel is gone and the player is
        // playing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(fragment.detailController.playerHolder.getPlayer().isPlaying());
    }

    @Test
    public void aFailureAfterARetryThatPlayedIsRetriedSilentlyAgainBeforeThePanelShows() throws Exception {
        File video = new File(Files.createTempDirectory("video").toFile(), "v.mp4");
        File data = File.createTempFile("error", ".json");
        data.deleteOnExit();
        // The second photo points at an http URL and is the one the two extra pages open.
        Files.write(data.toPath(), ("{\"photos\":[{\"common\":{\"caption\":\"Sunrise\"},\"ext\":{\"type\":1},"
                + "\"user\":{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"},\"photo\":{\"photo_id\":\"5001\",\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\"}},"
                + "\"video\":{\"duration\":30000,\"main_mv_urls\":[{\"cdn\":\"local\",\"url\":\"file://" + video.getPath() + "\"}]}},"
                + "{\"common\":{\"caption\":\"Dumplings\"},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"},"
                + "\"photo\":{\"photo_id\":\"5002\"},\"video\":{\"duration\":30000,\"main_mv_urls\":[{\"cdn\":\"local\",\"url\":\"http://cdn/5002.mp4\"}]}}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        PhotoDetailFragment fragment = (PhotoDetailFragment) page.get().getSlidePlayViewPager().getCurrentFragment();
        View panel = fragment.getView().findViewById(R.id.player_error_panel);
        // Same start as the first test: the file is written and retry clicked, so this page's
        // player has played once.
        Files.write(video.toPath(), new byte[] {0});
        fragment.getView().findViewById(R.id.player_error_retry).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(fragment.detailController.playerHolder.getPlayer().isPlaying());

        // two more detail pages release the page's player; closing one makes it again, and its load fails once
        Files.delete(video.toPath());
        ActivityController<PhotoDetailActivity> second = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5002"))).setup();
        ActivityController<PhotoDetailActivity> third = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5002"))).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The old player is kept so the test can check that a new instance replaces it.
        Object released = fragment.detailController.playerHolder.getPlayer();
        assertTrue(fragment.detailController.playerHolder.getPlayer().isReleased());
        third.pause().stop().destroy();
        // Runs the work queued by closing the third page, including making the new player.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(released, fragment.detailController.playerHolder.getPlayer());
        // the retry's video rendered, so this failure starts a fresh silent retry window
        assertEquals(View.GONE, panel.getVisibility());

        // Putting the file back lets the silent retry succeed within 500 ms without the panel ever
        // showing.
        Files.write(video.toPath(), new byte[] {0});
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(fragment.detailController.playerHolder.getPlayer().isPlaying());
        // The second page is destroyed here because tearDown only closes the first.
        second.pause().stop().destroy();
    }
}
