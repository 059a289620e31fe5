package app.ktv.score;

/**
 * Refreshes the ear return panel when it runs.
 */
public class DelayedRefreshRunnable implements Runnable {
    public final KtvEarReturnPresenter presenter;

    public DelayedRefreshRunnable(KtvEarReturnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onRefresh();
    }
}
