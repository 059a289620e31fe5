/*
 * Records list items the first time each shows on screen and passes the newly seen ones to a
 * listener in batches. attach adds a scroll listener that runs collect whenever scrolling stops,
 * and flush collects once more before handing over a copy of the pending items. shown is never
 * emptied, so each item is reported at most once.
 */
package app.common.core.corona.common.tracker;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the items of a list that came on screen (once each) and hands them to its listener when
 * flushed.
 */
public class ListItemTracker<T> {
    public interface Listener<T> {
        void onItemsShown(List<T> items);
    }

    public interface ItemSource<T> {
        T getItemAt(int position);
    }

    private final Set<T> shown = new LinkedHashSet<>();
    private final List<T> pending = new ArrayList<>();
    private Listener<T> listener;
    private RecyclerView recyclerView;
    private ItemSource<T> source;
    private int offset;

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    public void attach(RecyclerView recyclerView, ItemSource<T> source, int offset) {
        this.recyclerView = recyclerView;
        this.source = source;
        this.offset = offset;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    collect();
                }
            }
        });
    }

    /** Takes the items on screen now. */
    public void collect() {
        if (recyclerView == null || source == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Subtracting offset turns adapter positions into source positions: with offset 1,
            // adapter position 3 maps to item 2. Negative results, such as NO_POSITION, are
            // skipped.
            int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)) - offset;
            T item = position >= 0 ? source.getItemAt(position) : null;
            // add returns false for an item already in shown, which keeps duplicates out of
            // pending.
            if (item != null && shown.add(item)) {
                pending.add(item);
            }
        }
    }

    public void flush() {
        collect();
        if (listener != null && !pending.isEmpty()) {
            listener.onItemsShown(new ArrayList<>(pending));
        }
        pending.clear();
    }
}
