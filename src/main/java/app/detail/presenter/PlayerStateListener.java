package app.detail.presenter;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/** The player started or paused: the screen-clean button shows it. */
public class PlayerStateListener implements KwaiMediaPlayer.PlayerStateListener {
    private final PlayerControlPresenter presenter;

    public PlayerStateListener(PlayerControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(int state) {
        presenter.onPlayStateChanged(state);
    }
}
