package app.home.presenter;

/**
 * Takes the incentive popup away when its time is up.
 */
public class IncentivePopupTask implements Runnable {
    public final IncentivePopupPresenter presenter;

    public IncentivePopupTask(IncentivePopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.dismissPopup();
    }
}
