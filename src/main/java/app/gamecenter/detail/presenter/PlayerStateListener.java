package app.gamecenter.detail.presenter;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/**
 * Tells the debug overlay of the game video's player state changes.
 */
public class PlayerStateListener implements KwaiMediaPlayer.PlayerStateListener {
    private final GamePhotoDebugInfoPresenter presenter;

    public PlayerStateListener(GamePhotoDebugInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(int state) {
        presenter.onPlayerStateChanged(state);
    }
}
