package app.page;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list page's hold on its RecyclerView: the list (and how many cells its items take) once
 * attached; reset stops the list where it is, as when the page is hidden.
 */
public class RecyclerHelper {
    public RecyclerView recyclerView;
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public void attach(RecyclerView recyclerView, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.recyclerView = recyclerView;
        this.spanSizeLookup = spanSizeLookup;
        if (spanSizeLookup != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
        }
    }

    public void reset() {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }
}
