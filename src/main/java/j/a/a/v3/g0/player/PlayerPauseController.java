/*
 * Pauses and resumes the owner's player for the current photo. It keeps one bit per pause source
 * in a BitSet, so the player restarts only when no source still wants it paused. Only a
 * GameCenterPlayChangeEvent whose photo is the very same object as currentGame is handled: action
 * ordinal 1 adds a pause source and ordinal 2 removes one. The optional logger records each actual
 * pause and restart.
 */
package j.a.a.v3.g0.player;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.gamecenter.event.GameCenterPlayChangeEvent;
import com.yxcorp.gifshow.gamecenter.gamephoto.log.GamePhotoDetailLogger;

import java.util.BitSet;

import app.gamecenter.model.PhotoModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerPauseController {
    public PlayerHolder owner;
    public PhotoModel currentGame;
    /**
     * The bit index is event.source; BitSet throws IndexOutOfBoundsException for a negative index.
     */
    public BitSet pauseReasons = new BitSet();
    public GamePhotoDetailLogger logger;

    public PlayerPauseController(PlayerHolder owner) {
        this.owner = owner;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCenterPlayChangeEvent event) {
        // This is a reference comparison, so an equal but distinct photo object is ignored.
        if (currentGame == null || event.photo == null || currentGame != event.photo) {
            return;
        }
        int ordinal = ((Enum) event.action).ordinal();
        if (ordinal == 1) {
            // The bit is set even when the player is null or not in state 3, so that source must
            // still clear it before playback can restart.
            pauseReasons.set(event.source);
            KwaiMediaPlayer player = owner.player;
            if (player != null && player.getState() == 3) {
                player.pause();
                if (logger != null) {
                    logger.enterPlayerPause();
                }
            }
        } else if (ordinal == 2) {
            // E.g. sources 1 and 4 both pause. Clearing 1 leaves a cardinality of 1, so the player
            // stays paused; clearing 4 gives 0, and start runs if the state is 2 or 4.
            pauseReasons.clear(event.source);
            KwaiMediaPlayer player = owner.player;
            // playback resumes only once every pause source has been cleared
            if (player != null && pauseReasons.cardinality() == 0) {
                int state = player.getState();
                if (state == 2 || state == 4) {
                    player.start();
                    if (logger != null) {
                        logger.exitPlayerPause();
                    }
                }
            }
        }
    }
}
