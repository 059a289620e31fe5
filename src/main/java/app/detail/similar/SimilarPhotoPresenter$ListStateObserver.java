package app.detail.similar;

import android.view.View;

import j.a.a.paging.BasePagedList;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.NetworkPagedList;

/**
 * The similar photos changed (the adapter, which observes the list too, shows them): the strip
 * shows while it has photos, the photos now in view are logged, and the footer follows whether
 * more pages remain.
 */
public class SimilarPhotoPresenter$ListStateObserver implements ListStateListener {
    public final SimilarPhotoPresenter presenter;

    public SimilarPhotoPresenter$ListStateObserver(SimilarPhotoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        presenter.isPendingLoad = false;
        onItemUpdated(((BasePagedList) presenter.dataSource).getItems().isEmpty());
        presenter.hasMoreItems = !((NetworkPagedList) presenter.dataSource).hasMorePages;
        presenter.updateFooterVisibility(presenter.hasMoreItems ? 2 : 1);
        presenter.recyclerView.post(presenter.loadMorePager::refresh);
    }

    @Override
    public void onItemUpdated(boolean isEmpty) {
        ((View) presenter.recyclerView.getParent()).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailed(Throwable error, boolean firstPage) {
        presenter.isPendingLoad = false;
    }
}
