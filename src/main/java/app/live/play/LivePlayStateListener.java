/*
 * Hides the presenter's cover view once the player reports the playing state; every other state,
 * and a presenter without a cover view, leave the cover as it is.
 */
package app.live.play;

import android.view.View;

import app.main.home.media.player.core.LivePlayer;

/**
 * The stream plays: the cover over it goes.
 */
public class LivePlayStateListener implements LivePlayer.StateListener {
    private final LivePlayPresenter presenter;

    public LivePlayStateListener(LivePlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == LivePlayer.STATE_PLAYING && presenter.coverView != null) {
            presenter.coverView.setVisibility(View.GONE);
        }
    }
}
