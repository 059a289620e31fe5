/*
 * Robolectric tests that drive a PlayerWrapper through its asynchronous lifecycle, using the
 * paused main looper as the playback clock. prepareAsync only queues work, so the tests idle the
 * looper to deliver callbacks and call idleFor to move both the queued work and the reported
 * position forward. The first test registers its listeners before preparing, then checks the
 * position while playing and while paused, completion at the duration, the exact order of states
 * and the played time from the stat collector. The second test checks that a seek shifts the
 * clock, and that an unreadable source ends in the error state, where start has no effect.
 */
package base.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.player.kwai_player.KwaiPlayerVodBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerWrapperTest {
    /**
     * Wraps a real VOD player built for the Robolectric application and sets its source; preparing
     * is left to each test so that listeners can be added first.
     */
    private PlayerWrapper newPlayer(String source) throws Exception {
        PlayerWrapper player = new PlayerWrapper(new KwaiPlayerVodBuilder(RuntimeEnvironment.getApplication()).build());
        player.setDataSource(source);
        return player;
    }

    @Test
    public void playsToCompletionOnTheClock() throws Exception {
        PlayerWrapper player = newPlayer("http://video.test/1.mp4");
        List<Integer> states = new ArrayList<>();
        List<Integer> infos = new ArrayList<>();
        // A one-element array lets the lambda write the flag, since a plain local captured by a
        // lambda must be effectively final.
        boolean[] completed = {false};
        player.addPlayerStateListener(states::add);
        player.addOnInfoListener((mp, what, extra) -> infos.add(what));
        player.addOnCompletionListener(mp -> completed[0] = true);
        // Starting from the prepared callback makes playback begin during the idle below, so
        // isPlaying already holds right after it.
        player.addOnPreparedListener(IMediaPlayer::start);
        player.prepareAsync();
        // Runs every queued main-looper task without moving the clock, which delivers preparing,
        // prepared, playing and the first rendering-start info.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, (int) infos.get(0));

        // From position 0, 4000 ms of looper time must give exactly 4000, so the clock and the
        // position move one for one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(4000, player.getCurrentPosition());
        player.pause();
        // The 3000 ms that pass while paused must not count, so the position stays at 4000 rather
        // than reaching 7000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(4000, player.getCurrentPosition());
        assertTrue(player.isPaused());

        player.start();
        // Idles for what remains after 4000 ms; with a 10000 ms duration that is 6000 ms, which
        // lands exactly on the end and fires completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(player.getDuration() - 4000));
        assertTrue(completed[0]);
        assertFalse(player.isPlaying());
        assertEquals(player.getDuration(), player.getCurrentPosition());
        // Every transition is recorded once, PLAYING a second time after the resume, with nothing
        // between PAUSED and the second PLAYING.
        assertEquals(List.of(KwaiMediaPlayer.STATE_PREPARING, KwaiMediaPlayer.STATE_PREPARED,
                KwaiMediaPlayer.STATE_PLAYING, KwaiMediaPlayer.STATE_PAUSED, KwaiMediaPlayer.STATE_PLAYING,
                KwaiMediaPlayer.STATE_COMPLETED), states);
        // Uses >= rather than equality: the played time is 4000 plus the remainder, and the paused
        // 3000 ms must not be added.
        assertTrue(player.getStatCollector().playedMs >= player.getDuration());
    }

    @Test
    public void seekMovesTheClockAndMissingFileFails() throws Exception {
        PlayerWrapper player = newPlayer("http://video.test/2.mp4");
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        // Seeking before start puts the position at 9000, so 500 ms of play gives 9500.
        player.seekTo(9000);
        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(9500, player.getCurrentPosition());

        PlayerWrapper broken = newPlayer("/no/such/video.mp4");
        int[] error = {0};
        broken.addOnErrorListener((mp, what, extra) -> {
            // Keeps the extra code rather than what, and returning true reports the error as
            // handled.
            error[0] = extra;
            return true;
        });
        broken.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IMediaPlayer.MEDIA_ERROR_IO, error[0]);
        assertEquals(KwaiMediaPlayer.STATE_ERROR, broken.getState());
        // Once in the error state, start must leave the player not playing.
        broken.start();
        assertFalse(broken.isPlaying());
    }
}
