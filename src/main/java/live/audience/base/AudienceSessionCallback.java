package live.audience.base;

import live.audience.offline.SessionCallback;

/**
 * The live session started or ended: the presenter hears of the live starting or stopping.
 */
public class AudienceSessionCallback implements SessionCallback {
    public final AudiencePresenter presenter;

    public AudienceSessionCallback(AudiencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSessionStart() {
        presenter.onLiveStart();
    }

    @Override
    public void onSessionEnd() {
        presenter.onLiveStop();
    }
}
