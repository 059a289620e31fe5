package app.home.presenter;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scrolls a feed grid so the item is at its top.
 */
public class ScrollToItemRunnable implements Runnable {
    public final StaggeredGridLayoutManager layoutManager;
    public final int index;

    public ScrollToItemRunnable(StaggeredGridLayoutManager layoutManager, int index) {
        this.layoutManager = layoutManager;
        this.index = index;
    }

    @Override
    public void run() {
        layoutManager.scrollToPositionWithOffset(index, 0);
    }
}
