package app.detail.slideplay.tip;

import com.kwai.video.player.IMediaPlayer;

/**
 * Hands the player's info codes to the start tip presenter.
 */
public class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
    private final PlayStartTipPresenter presenter;

    public PlayerInfoListener(PlayStartTipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        return presenter.onPlayerInfo(player, what, extra);
    }
}
