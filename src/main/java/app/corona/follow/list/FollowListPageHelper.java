/*
 * Pages the followed-author list through the presenter's source adapter, built on ListPageHelper
 * with the list's RecyclerView. The item count it reports comes from the adapter passed in, not
 * from the source.
 */
package app.corona.follow.list;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.recycler.ListPageHelper;
import app.common.core.recycler.adapter.HeaderFooterAdapter;

/** Loads more followed authors as the list's end comes on screen. */
public class FollowListPageHelper extends ListPageHelper {
    private final CoronaFollowListPresenter presenter;
    private final boolean vertical;
    private final HeaderFooterAdapter adapter;

    public FollowListPageHelper(CoronaFollowListPresenter presenter, RecyclerView recyclerView, boolean vertical, HeaderFooterAdapter adapter) {
        super(recyclerView);
        this.presenter = presenter;
        this.vertical = vertical;
        this.adapter = adapter;
    }

    @Override
    public boolean loadMore() {
        // A request starts only when the source exists, has more pages and is not already loading,
        // so calls made during a fetch return false instead of stacking requests.
        if (presenter.sourceAdapter == null || !presenter.sourceAdapter.hasMore() || presenter.sourceAdapter.isLoading()) {
            return false;
        }
        presenter.sourceAdapter.loadMore();
        // True tells the caller that a load was started.
        return true;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
