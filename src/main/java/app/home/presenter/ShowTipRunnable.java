package app.home.presenter;

/**
 * Shows the new-photo tip over the item of a home feed page.
 */
public class ShowTipRunnable implements Runnable {
    public final HomeItemPresenter2 presenter;
    public final int index;

    public ShowTipRunnable(HomeItemPresenter2 presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void run() {
        presenter.pendingScrollTask = null;
        presenter.showTip(index);
    }
}
