package app.home.presenter;

/**
 * Once the tab strip is laid out: its add button is set up and the channels shown are logged.
 */
public class TabStripPostRunnable implements Runnable {
    public final TopChannelTabPresenter presenter;

    public TabStripPostRunnable(TopChannelTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.initAddChannelButton();
        presenter.reportTopChannelShow();
    }
}
