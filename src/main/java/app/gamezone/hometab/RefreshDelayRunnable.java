package app.gamezone.hometab;

/**
 * Puts a game tab's top view back once its reload has started.
 */
public class RefreshDelayRunnable implements Runnable {
    private final GameHomeTabPresenter presenter;

    public RefreshDelayRunnable(GameHomeTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.restoreTopMargin();
    }
}
