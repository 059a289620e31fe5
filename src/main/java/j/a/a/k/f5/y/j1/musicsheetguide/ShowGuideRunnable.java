package j.a.a.k.f5.y.j1.musicsheetguide;

/** Shows the sheet's slide guide when its delay is over. */
class ShowGuideRunnable implements Runnable {
    private final MusicSheetSlideGuidePresenter presenter;

    ShowGuideRunnable(MusicSheetSlideGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.showGestureGuide();
    }
}
