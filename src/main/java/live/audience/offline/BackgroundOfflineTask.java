package live.audience.offline;

/**
 * The app stayed in the background too long: the room goes offline.
 */
public class BackgroundOfflineTask implements Runnable {
    public final LiveAudienceOfflinePresenter presenter;

    public BackgroundOfflineTask(LiveAudienceOfflinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.liveContext.livePlayer.setPlayerReleaseReason(3);
        presenter.tryReleasePlayer();
    }
}
