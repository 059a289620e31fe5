package app.slideplay.feed;

/** The network turned to Mobile: the slide page's feeds are fetched again for it. */
public class MobileSwitchRunnable implements Runnable {
    public final SlidePlayFreeTrafficPresenter presenter;

    public MobileSwitchRunnable(SlidePlayFreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.switchToMobileTraffic();
    }
}
