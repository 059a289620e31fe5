package app.detail.similar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import j.a.a.paging.NetworkPagedList;

/** As the strip scrolls, the photos coming into view are logged, and near its end the next page loads. */
public class SimilarPhotoPresenter$ScrollObserver extends RecyclerView.OnScrollListener {
    public final SimilarPhotoPresenter presenter;

    public SimilarPhotoPresenter$ScrollObserver(SimilarPhotoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            presenter.loadMorePager.refresh();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int last = ((LinearLayoutManager) presenter.layoutManager).findLastVisibleItemPosition();
        if (!presenter.hasMoreItems && !presenter.isPendingLoad && last >= presenter.adapter.getItemCount() - 2) {
            presenter.isPendingLoad = true;
            ((NetworkPagedList) presenter.dataSource).load();
        }
    }
}
