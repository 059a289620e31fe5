package live.audience.offline;

import live.audience.state.LiveLifecycleListener;

/**
 * The room's state stopped the live: the room goes offline.
 */
public class OfflineLifecycleListener implements LiveLifecycleListener {
    public final LiveAudienceOfflinePresenter presenter;

    public OfflineLifecycleListener(LiveAudienceOfflinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLiveStop() {
        presenter.tryReleasePlayer();
    }
}
