package app.detail.playbutton;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/** The player started or paused: the play button shows it. */
public class PlayerStateListener implements KwaiMediaPlayer.PlayerStateListener {
    private final PhotoPlayButtonPresenter presenter;

    public PlayerStateListener(PhotoPlayButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(int state) {
        presenter.onPlayerStateChanged(state);
    }
}
