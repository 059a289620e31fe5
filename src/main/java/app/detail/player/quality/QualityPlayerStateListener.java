package app.detail.player.quality;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/** Hands each state change of the player to the quality presenter. */
public class QualityPlayerStateListener implements KwaiMediaPlayer.PlayerStateListener {
    private final DetailQualityPresenter presenter;

    public QualityPlayerStateListener(DetailQualityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(int state) {
        presenter.onPlayStateChanged(state);
    }
}
