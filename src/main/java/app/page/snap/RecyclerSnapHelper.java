package app.page.snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Settles a scrolled list on an item boundary: when the list stops, it scrolls the first visible
 * item fully in, or out when less than half of it shows.
 */
public class RecyclerSnapHelper extends RecyclerView.OnScrollListener {

    public void attach(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(this);
        recyclerView.addOnScrollListener(this);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        attach(recyclerView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) {
            return;
        }
        View first = recyclerView.getChildAt(0);
        boolean horizontal = recyclerView.canScrollHorizontally(1) || recyclerView.canScrollHorizontally(-1);
        int start = horizontal ? first.getLeft() : first.getTop();
        int size = horizontal ? first.getWidth() : first.getHeight();
        if (start >= 0 || size == 0) {
            return;
        }
        int distance = -start < size / 2 ? start : start + size;
        if (horizontal) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }
}
