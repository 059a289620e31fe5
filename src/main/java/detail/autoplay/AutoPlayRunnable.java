package detail.autoplay;

/** Shows the no-Wi-Fi toast made for the presenter. */
public class AutoPlayRunnable implements Runnable {
    private final AutoPlayPresenter presenter;

    public AutoPlayRunnable(AutoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.toastHandle != null) {
            presenter.toastHandle.show();
        }
    }
}
