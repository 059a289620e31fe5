/*
 * Keeps one VideoPlayer paused while any pause reason is active, driven by play-change events.
 * Each event for that player sets or clears its reason bit in pauseReasons. Setting a bit pauses
 * the held media player if its state is 3, and clearing the last bit restarts it from state 2 or
 * 4, with the pause or resume logged when playerLogger is set.
 */
package app.game.player.pause;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.game.core.subbus.gamecenter.ui.gamephoto.event.ZtGamePhotoPlayChangeEvent;
import com.kwai.game.core.subbus.gamecenter.ui.gamephoto.log.ZtGamePhotoDetailLogger;

import app.model.module.video.VideoPlayer;

import java.util.BitSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerPauseController {

    /**
     * One bit per active reason; setting a bit twice changes nothing.
     */
    public BitSet pauseReasons = new BitSet();
    public ZtGamePhotoDetailLogger playerLogger;
    public VideoPlayer player;
    public PlayerHolder playerHolder;

    public PlayerPauseController(PlayerHolder playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZtGamePhotoPlayChangeEvent event) {
        // Events for other players, or before player is assigned, are ignored; the match is by
        // reference.
        if (!(player != null && event.player != null && player == event.player)) {
            return;
        }
        // ordinal 1 asks for a pause, ordinal 2 withdraws that request
        switch (event.type.ordinal()) {
            case 1:
                pauseReasons.set(event.reason);
                KwaiMediaPlayer kwaiPlayer = playerHolder.mediaPlayer;
                if (kwaiPlayer != null) {
                    if (kwaiPlayer.getState() == 3) {
                        kwaiPlayer.pause();
                        if (playerLogger != null) {
                            playerLogger.enterPlayerPause();
                        }
                    }
                }
                break;
            case 2:
                pauseReasons.clear(event.reason);
                kwaiPlayer = playerHolder.mediaPlayer;
                if (kwaiPlayer != null) {
                    // Resumes only once no reason remains: with reasons 1 and 4 set, clearing 1
                    // leaves one bit, so the player stays paused.
                    if (pauseReasons.cardinality() > 0) {
                        return;
                    }
                    final int state = kwaiPlayer.getState();
                    if (state == 2 || state == 4) {
                        kwaiPlayer.start();
                        if (playerLogger != null) {
                            playerLogger.exitPlayerPause();
                        }
                    }
                }
                break;
        }
    }
}
