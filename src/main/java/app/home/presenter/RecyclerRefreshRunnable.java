/*
 * Makes the feed list run a fresh layout pass and rebind all of its items.
 */
package app.home.presenter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the feed list out again once its header changed.
 */
public class RecyclerRefreshRunnable implements Runnable {
    public final RecyclerView recyclerView;

    public RecyclerRefreshRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.requestLayout();
        // With no adapter attached, only the layout is requested.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
