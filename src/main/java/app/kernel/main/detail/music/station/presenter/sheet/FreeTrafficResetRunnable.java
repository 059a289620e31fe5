package app.kernel.main.detail.music.station.presenter.sheet;

/** Back on wifi: the free traffic state is reset once the network settled. */
class FreeTrafficResetRunnable implements Runnable {
    private final FreeTrafficPresenter presenter;

    FreeTrafficResetRunnable(FreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.resetFreeTraffic();
    }
}
