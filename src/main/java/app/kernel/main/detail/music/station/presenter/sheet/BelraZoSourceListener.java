package app.kernel.main.detail.music.station.presenter.sheet;

import j.a.a.paging.ListStateListener;

/** The sheet's songs came: the panel stops loading and shows them, the song in view centred. */
class BelraZoSourceListener implements ListStateListener {
    private final BelraZoPlayPresenter presenter;

    BelraZoSourceListener(BelraZoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        presenter.setLoading(false);
        if (presenter.adapter != null) {
            presenter.adapter.setItems(presenter.belraZoSource.items);
            presenter.scrollToCurrent();
        }
    }
}
