package app.detail;

import androidx.recyclerview.widget.RecyclerView;

/** Told when the list of a detail page scrolls. */
public interface DetailScrollListener {
    default void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    default void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
