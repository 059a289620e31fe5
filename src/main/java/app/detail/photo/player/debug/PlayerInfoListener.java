package app.detail.photo.player.debug;

import com.kwai.video.player.IMediaPlayer;

/**
 * Hands the player's info codes to the debug overlay, which refreshes once rendering starts.
 */
public class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
    private final PlayerDebugInfoPresenter presenter;

    public PlayerInfoListener(PlayerDebugInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        presenter.onPlayerStateChanged(what);
        return false;
    }
}
