/*
 * Lets a redraw of the feed page's adapter be posted as a task and run later.
 */
package app.home.presenter;

/**
 * Redraws a home feed page's list.
 */
public class NotifyAdapterRunnable implements Runnable {
    public final HomeItemPresenter2 presenter;

    public NotifyAdapterRunnable(HomeItemPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The presenter does the redraw.
        presenter.notifyAdapterChanged();
    }
}
