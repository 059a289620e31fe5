/*
 * Forwards each player state change, as the raw state int, to the play-pause presenter's
 * onPlayStateChanged, which decides what the button shows.
 */
package app.detail.slideplay;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/** The player started or paused: the button shows it. */
public class PlayButtonStateListener implements KwaiMediaPlayer.PlayerStateListener {
    private final PlayPauseButtonPresenter presenter;

    public PlayButtonStateListener(PlayPauseButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(int state) {
        presenter.onPlayStateChanged(state);
    }
}
