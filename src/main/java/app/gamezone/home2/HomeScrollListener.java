/*
 * On each scroll callback, checks the fragment's current page list and asks for more items,
 * reading fragment.homeFeedPageList afresh so a rebuilt list is used.
 */
package app.gamezone.home2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the hot feed's next page when its grid is scrolled to its last row.
 */
public class HomeScrollListener extends RecyclerView.OnScrollListener {
    private final GameZoneHomeFeedFragment fragment;
    private final GridLayoutManager layoutManager;

    public HomeScrollListener(GameZoneHomeFeedFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Example: with 20 items in a 2-column grid, a last visible position of 18 meets 18 ≥ 20 −
        // 2 and loads more. isLoading blocks repeat requests while a page is in flight, and
        // hasMore being false stops loading altogether.
        if (fragment.homeFeedPageList != null && fragment.homeFeedPageList.hasMore() && !fragment.homeFeedPageList.isLoading()
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - layoutManager.getSpanCount()) {
            fragment.homeFeedPageList.loadMore();
        }
    }
}
