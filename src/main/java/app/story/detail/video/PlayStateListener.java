/*
 * Watches playback session state; only the error state acts, showing the presenter's retry text
 * and hiding its spinner, while every other state is ignored.
 */
package app.story.detail.video;

import android.view.View;

import app.detail.playback.PlaybackSession;
import com.kwai.framework.player.core.KwaiMediaPlayer;

/** A failed player shows the retry button. */
public class PlayStateListener implements PlaybackSession.Listener {
    private final StoryVideoPresenter presenter;

    public PlayStateListener(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlayStateChanged(int state) {
        if (state == KwaiMediaPlayer.STATE_ERROR) {
            presenter.retryText.setVisibility(View.VISIBLE);
            // Hidden here so the spinner does not stay up over the retry text.
            presenter.setLoadingVisible(false);
        }
    }
}
