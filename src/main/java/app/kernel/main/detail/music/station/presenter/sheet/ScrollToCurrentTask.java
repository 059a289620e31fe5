package app.kernel.main.detail.music.station.presenter.sheet;

/** Centres the panel's list on the song in view, once the list is laid out. */
class ScrollToCurrentTask implements Runnable {
    private final MusicSheetPlayPresenter presenter;

    ScrollToCurrentTask(MusicSheetPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.scrollToCurrent();
    }
}
