package app.page.tab;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Attaches a list page's scroll listeners to its list, once each.
 */
public class ScrollAttacher {
    public void attach(RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        recyclerView.removeOnScrollListener(listener);
        recyclerView.addOnScrollListener(listener);
    }
}
