package live.audience.base;

import live.audience.offline.OfflineCallback;

/**
 * The room went offline: the presenter unbinds from its player.
 */
public class AudienceOfflineCallback implements OfflineCallback {
    public final AudiencePresenter presenter;

    public AudienceOfflineCallback(AudiencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOffline() {
        presenter.onUnbindPlayer(false);
    }
}
