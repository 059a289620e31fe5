/*
 * Sorts a list's scroll callbacks by the sign of dy and passes them to the one listener field. The
 * scroll state is only stored.
 */
package common.widget.scroll;

import androidx.recyclerview.widget.RecyclerView;

/** Tells a list's scrolls apart: down (to later items) or up. */
public class ScrollDetector {
    /** Told of each scroll's direction. */
    public interface Listener {
        void onScrolledDown(RecyclerView recyclerView, int dx, int dy);

        void onScrolledUp(RecyclerView recyclerView, int dx, int dy);
    }

    public Listener listener;
    /**
     * The last state given to onScrollStateChanged; nothing in this class reads it.
     */
    public int scrollState;

    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        scrollState = state;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A missing listener or a purely horizontal scroll (dy 0) reports nothing.
        if (listener == null || dy == 0) {
            return;
        }
        // A dy of 12 goes to onScrolledDown; a dy of -12 goes to onScrolledUp.
        if (dy > 0) {
            listener.onScrolledDown(recyclerView, dx, dy);
        } else {
            listener.onScrolledUp(recyclerView, dx, dy);
        }
    }
}
