/*
 * Maps the player's start, pause and completion callbacks onto start and stop calls on the
 * presenter's shared play timer, stamped with SystemClock.elapsedRealtime, which keeps counting
 * through deep sleep.
 */
package detail.reco;

import android.os.SystemClock;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/** Counts the time the photo plays. */
public class RecoLogPlayerInfoListener implements KwaiMediaPlayer.PlayerListener {
    private final RecoLogPresenter presenter;

    public RecoLogPlayerInfoListener(RecoLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.playTimeStat.start(SystemClock.elapsedRealtime());
    }

    @Override
    public void onPause() {
        // Pause and completion both stop the timer, closing the current stretch of play.
        presenter.playTimeStat.stop(SystemClock.elapsedRealtime());
    }

    @Override
    public void onCompletion() {
        presenter.playTimeStat.stop(SystemClock.elapsedRealtime());
    }
}
