/*
 * Turns the player's completed state into the presenter's completion callback; every other state
 * is ignored.
 */
package app.story.detail.video;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/** A finished video is marked for replay. */
public class PlayerStateListener implements KwaiMediaPlayer.PlayerStateListener {
    private final StoryVideoPresenter presenter;

    public PlayerStateListener(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == KwaiMediaPlayer.STATE_COMPLETED) {
            // A state change carries no player or info codes, so null and zeros are passed.
            presenter.onPlayerCompletion(null, 0, 0);
        }
    }
}
