package live.audience.base;

import live.audience.connection.LiveConnectionListener;

/**
 * The room's long connection (re)connected: the presenter hears of the live starting.
 */
public class AudienceConnectionListener implements LiveConnectionListener {
    public final AudiencePresenter presenter;

    public AudienceConnectionListener(AudiencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected() {
        presenter.onLiveStart();
    }
}
