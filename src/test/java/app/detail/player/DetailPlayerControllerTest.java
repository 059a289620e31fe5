/*
 * Builds DetailPlayerController directly, with no activity, on a QPhoto from videoPhoto that has a
 * single CDN URL. idle() advances the main looper by a set number of milliseconds so the player
 * can prepare, play and log. One test checks that a slide-plan player waits for onPageAttached to
 * play and pauses on onPageDetached. The other checks that a player with no slide plan plays at
 * once and keeps its position across a clarity switch, and that a photo with no video stays idle.
 */
package app.detail.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.VideoMeta;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.model.CDNUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailPlayerControllerTest {
    static QPhoto videoPhoto(String id) {
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = id;
        feed.mVideoModel = new VideoMeta();
        feed.mVideoModel.mVideoUrls = new CDNUrl[] {new CDNUrl("cdn", "http://video.test/" + id + ".mp4")};
        return new QPhoto(feed);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsWhileItsSlidePageIsAttached() {
        PhotoDetailParam param = new PhotoDetailParam(videoPhoto("p1")).setSlidePlan(PhotoDetailParam.SlidePlan.PLAN_JALRATRA);
        // The first argument is null; the photo, play config and slide plan all come from the
        // param.
        DetailPlayerController controller = new DetailPlayerController(null, param.mPhoto, param.getDetailPlayConfig(), param.getSlidePlan());
        PhotoDetailLogger logger = PhotoDetailLogger.buildFromParams(param);
        controller.setLogger(logger);
        KwaiMediaPlayer player = controller.getPlayer();
        // After 10 ms of looper time the player is prepared, but the slide plan keeps it from
        // starting.
        idle(10);
        assertTrue(player.isPrepared());
        assertFalse("a slide page waits to be selected", player.isPlaying());

        controller.onPageAttached();
        idle(3000);
        assertTrue(player.isPlaying());
        assertTrue(logger.mFirstFrameTime > 0);
        controller.onPageDetached();
        assertTrue(player.isPaused());
        // The play duration counts only the 3000 ms between attach and detach, not the 10 ms spent
        // preparing before that.
        assertEquals(3000, logger.getActualPlayDuration());
    }

    @Test
    public void clarityChangeKeepsThePositionAndPhotoWithoutVideoStaysIdle() {
        DetailPlayerController controller = new DetailPlayerController(null, videoPhoto("p2"),
                new PhotoDetailParam.DetailPlayConfig(), PhotoDetailParam.SlidePlan.PLAN_NONE);
        idle(2000);
        assertTrue("a page outside a slide pager plays at once", controller.getPlayer().isPlaying());
        // The switch happens at position 2000, and 1000 ms more of play must land at 3000 within
        // 20 ms, so playback resumes where it left off.
        controller.switchClarity(2);
        idle(1000);
        assertTrue(controller.getPlayer().isPlaying());
        assertEquals(3000, controller.getPlayer().getCurrentPosition(), 20);

        // A feed with no video model gives the player no URL to open.
        VideoFeed imageFeed = new VideoFeed();
        DetailPlayerController image = new DetailPlayerController(null, new QPhoto(imageFeed),
                new PhotoDetailParam.DetailPlayConfig(), PhotoDetailParam.SlidePlan.PLAN_NONE);
        idle(100);
        assertEquals(KwaiMediaPlayer.STATE_IDLE, image.getPlayer().getState());
    }
}
