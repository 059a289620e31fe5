/*
 * Toggles the song page's player on a confirmed single tap, pausing or starting it and then
 * calling the presenter's onPause or onResume to match.
 */
package ktv.tune.detail.presenter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/**
 * A tap on the song page's player pauses it, or plays it on.
 */
public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MelodyPlayerBasePresenter presenter;

    public PlayerGestureListener(MelodyPlayerBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Claiming every down event lets the detector go on to report the confirmed single tap.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        KwaiMediaPlayer player = presenter.playerView.getPlayer();
        // With no player attached, the tap is left unhandled.
        if (player == null) {
            return false;
        }
        if (player.isPlaying()) {
            player.pause();
            presenter.onPause();
        } else {
            player.start();
            presenter.onResume();
        }
        return true;
    }
}
