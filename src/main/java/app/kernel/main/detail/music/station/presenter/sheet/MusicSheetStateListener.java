package app.kernel.main.detail.music.station.presenter.sheet;

import android.view.View;

import j.a.a.paging.ListStateListener;

/** The sheet's songs are loading, or failed: the panel shows its progress, or its empty state when no song is left. */
class MusicSheetStateListener implements ListStateListener {
    private final MusicSheetPlayPresenter presenter;

    MusicSheetStateListener(MusicSheetPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoading(boolean firstPage) {
        presenter.setLoading(true);
    }

    @Override
    public void onFailed(Throwable error, boolean firstPage) {
        presenter.setLoading(false);
        presenter.emptyContainer.setVisibility(presenter.musicSheetSource.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
