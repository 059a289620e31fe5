package app.checkin;

/** Closing the check-in banner folds it away for its activity. */
public class CloseAction implements Runnable {
    public final CheckInBannerPresenter presenter;

    public CloseAction(CheckInBannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.setBannerAdsorbed(true);
    }
}
