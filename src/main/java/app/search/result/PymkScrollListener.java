/*
 * Starts the page's next recommended-user load once the list can no longer scroll down.
 */
package app.search.result;

import androidx.recyclerview.widget.RecyclerView;

/** Near the end of the results, the next recommended users load. */
public class PymkScrollListener extends RecyclerView.OnScrollListener {
    public final SearchResultFragment2 page;

    public PymkScrollListener(SearchResultFragment2 page) {
        this.page = page;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Needs no load in progress and a non-null prsid; canScrollVertically(1) being false means
        // the bottom is reached.
        if (!page.pymkLoading && page.prsid != null && !recyclerView.canScrollVertically(1)) {
            // The flag is set before loadPymk so scroll events during the load start no second
            // one.
            page.pymkLoading = true;
            page.loadPymk(false);
        }
    }
}
