/*
 * Reads the first visible position from the fragment's layout manager and clamps negative results
 * to 0. Callers therefore get 0 for a missing fragment, a missing list, an unsupported manager or
 * an empty list.
 */
package app.core.feed.exposure.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.page.tab.RecyclerFragment;

/**
 * The index of the first item a list page shows, 0 when it shows none.
 */
public final class PageIndexHelper {
    private PageIndexHelper() {
    }

    public static int getIndex(RecyclerFragment fragment) {
        if (fragment == null || fragment.getRecyclerView() == null) {
            return 0;
        }
        RecyclerView.LayoutManager manager = fragment.getRecyclerView().getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return Math.max(0, ((LinearLayoutManager) manager).findFirstVisibleItemPosition());
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one entry per span, and only the first span's
            // position is used: for spans showing 4 and 3, the answer is 4.
            int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            return first.length > 0 ? Math.max(0, first[0]) : 0;
        }
        return 0;
    }
}
