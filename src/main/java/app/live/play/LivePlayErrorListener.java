/*
 * On a player error, logs both error codes as strings under the presenter's tag, then shows the
 * presenter's cover view again.
 */
package app.live.play;

import android.view.View;

import app.live.util.LiveLogger;

/**
 * The stream failed: the cover shows again and the failure is logged.
 */
public class LivePlayErrorListener implements app.main.home.media.player.core.LivePlayer.ErrorListener {
    private final LivePlayPresenter presenter;

    public LivePlayErrorListener(LivePlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int what, int extra) {
        LiveLogger.logError("LivePlayPresenter", "play error", null, String.valueOf(what), String.valueOf(extra));
        // Without a cover view, only the log happens.
        if (presenter.coverView != null) {
            presenter.coverView.setVisibility(View.VISIBLE);
        }
    }
}
