/*
 * Opens photo 5001's page through DetailPages and drives its real player and the default EventBus
 * to check what PhotoDetailLogger records: seek-direction flags and take-same clicks. tearDown
 * closes the page so its presenters let go of the bus.
 */
package app.detail.player.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.detail.photo2.DetailPages;
import app.detail.photo2.PhotoDetailFragment;
import app.record.shoot.event.PhotoTakeSameEvent;

@RunWith(RobolectricTestRunner.class)
public class DetailPlayerLogPresenterTest {
    @After
    public void tearDown() {
        DetailPages.close();
    }

    @Test
    public void thePagesLogKeepsTheSeekDirectionsAndTheTakeSameClicksOfItsPhoto() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("");
        PhotoDetailFragment page = (PhotoDetailFragment) activity.detailFragment;
        PhotoDetailLogger logger = page.detailLogger;
        KwaiMediaPlayer player = page.detailController.playerHolder.getPlayer();

        // Seeking from 10000 to 2000 moves backward and must set backward_play; seeking from 2000
        // to 20000 moves forward and must set fast_forward_play. The looper is idled after each
        // seek so the seek's result reaches the logger.
        player.seekTo(10000);
        ShadowLooper.idleMainLooper();
        player.seekTo(2000);
        ShadowLooper.idleMainLooper();
        assertEquals(true, logger.getFlag("backward_play"));
        player.seekTo(20000);
        ShadowLooper.idleMainLooper();
        assertEquals(true, logger.getFlag("fast_forward_play"));

        // An event for a new, empty VideoFeed must leave click_same_frame unset; only the event
        // carrying the page's own photo entity sets it.
        EventBus.getDefault().post(new PhotoTakeSameEvent(new VideoFeed(), 1, 0));
        assertNull("another photo's take-same click is not this page's", logger.getFlag("click_same_frame"));
        EventBus.getDefault().post(new PhotoTakeSameEvent(activity.getCurrentPhoto().mEntity, 1, 0));
        assertEquals(true, logger.getFlag("click_same_frame"));
    }
}
