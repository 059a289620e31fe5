package app.kernel.main.detail.music.station.presenter.sheet;

import j.a.a.paging.ListStateListener;

/** The sheet's songs came: the panel stops loading and shows them, the song in view centred. */
class MusicSheetSourceListener implements ListStateListener {
    private final MusicSheetPlayPresenter presenter;

    MusicSheetSourceListener(MusicSheetPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        presenter.setLoading(false);
        if (presenter.adapter != null) {
            presenter.adapter.setItems(presenter.musicSheetSource.items);
            presenter.scrollToCurrent();
        }
    }
}
