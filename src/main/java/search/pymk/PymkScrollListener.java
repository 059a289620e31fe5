/*
 * When the panel's list comes to rest, hands the presenter the front part of its item list, up to
 * the last row in view.
 */
package search.pymk;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The panel scrolled to rest: the users now in view are logged as shown (each once). */
public class PymkScrollListener extends RecyclerView.OnScrollListener {
    private final SearchPymkPresenter presenter;

    public PymkScrollListener(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a settled list is counted, and an empty item list leaves nothing to report.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || presenter.pymkItems.isEmpty()) {
            return;
        }
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // The count is capped at the list size: with 5 items and last visible 2, items 0 to 2 go
        // out; a last of -1 gives an empty sublist.
        presenter.reportExposure(presenter.pymkItems.subList(0, Math.min(last + 1, presenter.pymkItems.size())));
    }
}
