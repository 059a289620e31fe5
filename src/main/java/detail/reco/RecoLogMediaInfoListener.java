/*
 * When the player reports code 3, stamps the presenter's shared play timer with
 * SystemClock.elapsedRealtime; all other codes are ignored.
 */
package detail.reco;

import android.os.SystemClock;

import com.kwai.video.player.IMediaPlayer;

/** The first rendered frame (info 3) starts the play time. */
public class RecoLogMediaInfoListener implements IMediaPlayer.OnInfoListener {
    private final RecoLogPresenter presenter;

    public RecoLogMediaInfoListener(RecoLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        if (what == 3) {
            presenter.playTimeStat.start(SystemClock.elapsedRealtime());
        }
        // False is returned for every code, including 3.
        return false;
    }
}
