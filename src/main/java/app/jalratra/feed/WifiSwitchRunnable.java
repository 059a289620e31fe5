package app.jalratra.feed;

/** The network turned to Wifi: the slide page's feeds are fetched again for it. */
public class WifiSwitchRunnable implements Runnable {
    public final JalraTraFreeTrafficPresenter presenter;

    public WifiSwitchRunnable(JalraTraFreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.switchToWifiTraffic();
    }
}
