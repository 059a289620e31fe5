package app.kernel.main.detail.music.station.presenter.sheet;

/** Centres the panel's list on the song in view, once the list is laid out. */
class ScrollToCurrentTask implements Runnable {
    private final BelraZoPlayPresenter presenter;

    ScrollToCurrentTask(BelraZoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.scrollToCurrent();
    }
}
