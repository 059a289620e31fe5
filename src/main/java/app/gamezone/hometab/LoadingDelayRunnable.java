package app.gamezone.hometab;

/**
 * Hides a game tab's loading bar once its reload has started.
 */
public class LoadingDelayRunnable implements Runnable {
    private final GameHomeTabPresenter presenter;

    public LoadingDelayRunnable(GameHomeTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.hideLoading();
    }
}
