package app.common.core.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads a list's next page as its last items come on screen (horizontally or vertically).
 */
public abstract class ListPageHelper extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;

    public ListPageHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(this);
    }

    /** Asks for the next page; false when there is none. */
    public abstract boolean loadMore();

    public abstract int getItemCount();

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
            if (last >= getItemCount() - 2) {
                loadMore();
            }
        }
    }
}
