/*
 * Backs the offline service with the presenter's own state. Triggering offline calls the
 * presenter's release, and callbacks go straight into the presenter's shared callback list.
 */
package live.audience.offline;

/**
 * The offline presenter's service: going offline releases the room, once.
 */
public class AudienceOfflineServiceImpl implements AudienceOfflineService {
    public final LiveAudienceOfflinePresenter presenter;

    public AudienceOfflineServiceImpl(LiveAudienceOfflinePresenter presenter, Object unused) {
        this.presenter = presenter;
    }

    @Override
    public void triggerOffline() {
        presenter.tryReleasePlayer();
    }

    @Override
    public void addOfflineCallback(OfflineCallback callback) {
        // Skips a callback already in the list, so one added twice stays in once.
        if (!presenter.offlineCallbacks.contains(callback)) {
            presenter.offlineCallbacks.add(callback);
        }
    }

    @Override
    public void removeOfflineCallback(OfflineCallback callback) {
        presenter.offlineCallbacks.remove(callback);
    }
}
