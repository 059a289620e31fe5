package app.home.presenter;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Puts a feed grid's item back at the top offset it had.
 */
public class RestoreItemTopRunnable implements Runnable {
    public final StaggeredGridLayoutManager layoutManager;
    public final int index;
    public final int top;

    public RestoreItemTopRunnable(StaggeredGridLayoutManager layoutManager, int index, int top) {
        this.layoutManager = layoutManager;
        this.index = index;
        this.top = top;
    }

    @Override
    public void run() {
        layoutManager.scrollToPositionWithOffset(index, top);
    }
}
