package app.gamezone.hometab;

/**
 * Ends a game tab's refresh: its top view goes back and the spinner stops.
 */
public class StartRefreshRunnable implements Runnable {
    private final GameHomeTabPresenter presenter;

    public StartRefreshRunnable(GameHomeTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.restoreTopMargin();
    }
}
