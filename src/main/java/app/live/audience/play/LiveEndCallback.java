package app.live.audience.play;

import live.audience.offline.SessionCallback;

/**
 * The stream ended: no play config is asked for any more.
 */
public class LiveEndCallback implements SessionCallback {
    public final LivePlayConfigPresenter presenter;

    public LiveEndCallback(LivePlayConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSessionEnd() {
        presenter.release();
    }
}
