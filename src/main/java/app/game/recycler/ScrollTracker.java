package app.game.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds up how far a list has scrolled from its top and tells the listener.
 */
public class ScrollTracker extends RecyclerView.OnScrollListener {
    /** Told the list's scroll offset from its top. */
    public interface OffsetListener {
        void onOffsetChanged(int offset);
    }

    public final RecyclerView.LayoutManager layoutManager;
    public final OffsetListener listener;
    public int offset;

    public ScrollTracker(RecyclerView.LayoutManager layoutManager, OffsetListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        offset = Math.max(0, offset + dy);
        listener.onOffsetChanged(offset);
    }
}
