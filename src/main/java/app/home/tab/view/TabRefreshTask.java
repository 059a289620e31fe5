package app.home.tab.view;

/**
 * The operation tab came into view: its red dot is read again.
 */
public class TabRefreshTask implements Runnable {
    public final ActivityTabPresenter presenter;

    public TabRefreshTask(ActivityTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onRefresh();
        presenter.reportTabExposure();
    }
}
