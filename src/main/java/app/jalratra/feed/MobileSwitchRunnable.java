package app.jalratra.feed;

/** The network turned to Mobile: the slide page's feeds are fetched again for it. */
public class MobileSwitchRunnable implements Runnable {
    public final JalraTraFreeTrafficPresenter presenter;

    public MobileSwitchRunnable(JalraTraFreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.switchToMobileTraffic();
    }
}
