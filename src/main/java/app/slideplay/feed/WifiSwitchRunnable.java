package app.slideplay.feed;

/** The network turned to Wifi: the slide page's feeds are fetched again for it. */
public class WifiSwitchRunnable implements Runnable {
    public final SlidePlayFreeTrafficPresenter presenter;

    public WifiSwitchRunnable(SlidePlayFreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.switchToWifiTraffic();
    }
}
