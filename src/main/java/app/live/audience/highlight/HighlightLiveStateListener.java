/*
 * Clears the presenter's allowedShow flag when the live stream ends; nothing here sets the flag
 * back to true, so it stays false afterwards.
 */
package app.live.audience.highlight;

import app.live.core.client.audience.state.listener.LiveStateListener;

/**
 * The stream ended: no highlight is shown any more.
 */
public class HighlightLiveStateListener implements LiveStateListener {
    public final AudienceHighlightPresenter presenter;

    public HighlightLiveStateListener(AudienceHighlightPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLiveEnded() {
        presenter.allowedShow = false;
    }
}
