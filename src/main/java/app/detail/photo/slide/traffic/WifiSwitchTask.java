package app.detail.photo.slide.traffic;

/**
 * The connection came back to Wi-Fi: the cached feeds are dropped and the state is Wi-Fi again.
 */
public class WifiSwitchTask implements Runnable {
    private final FreeTrafficPresenter presenter;

    public WifiSwitchTask(FreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.reset();
    }
}
