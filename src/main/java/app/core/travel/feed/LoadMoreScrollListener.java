package app.core.travel.feed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import j.a.a.paging.PagedList;

/**
 * Loads the next page of a grid's list when the grid is scrolled to within a row of its end.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public PagedList<?, ?> pageList;

    public LoadMoreScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Starts loading the list's next pages as the grid nears its end. */
    public void attach(PagedList<?, ?> pageList) {
        this.pageList = pageList;
        recyclerView.removeOnScrollListener(this);
        recyclerView.addOnScrollListener(this);
    }

    public void detach() {
        recyclerView.removeOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView list, int dx, int dy) {
        if (pageList == null || !pageList.hasMore() || !(list.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) list.getLayoutManager();
        int last = -1;
        for (int position : grid.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        if (last >= list.getAdapter().getItemCount() - grid.getSpanCount() - 1) {
            pageList.loadMore();
        }
    }
}
