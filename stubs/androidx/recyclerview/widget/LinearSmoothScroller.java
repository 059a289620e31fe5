package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for androidx.recyclerview.widget.LinearSmoothScroller: moves the list until its target
 * item shows whole, or where calculateDtToFit puts it.
 */
public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    public LinearSmoothScroller(Context context) {
    }

    /** How far a view moves to fit the box: to its start, its end, or (any) the least that shows it whole. */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        if (snapPreference == SNAP_TO_START) {
            return boxStart - viewStart;
        } else if (snapPreference == SNAP_TO_END) {
            return boxEnd - viewEnd;
        }
        return viewStart < boxStart ? boxStart - viewStart : viewEnd > boxEnd ? boxEnd - viewEnd : 0;
    }

    @Override
    int[] calculateScroll(View targetView, RecyclerView.LayoutManager layoutManager) {
        int dx = layoutManager.canScrollHorizontally() ? calculateDtToFit(layoutManager.getDecoratedLeft(targetView),
                layoutManager.getDecoratedRight(targetView), layoutManager.getPaddingLeft(),
                layoutManager.getWidth() - layoutManager.getPaddingRight(), SNAP_TO_ANY) : 0;
        int dy = layoutManager.canScrollVertically() ? calculateDtToFit(layoutManager.getDecoratedTop(targetView),
                layoutManager.getDecoratedBottom(targetView), layoutManager.getPaddingTop(),
                layoutManager.getHeight() - layoutManager.getPaddingBottom(), SNAP_TO_ANY) : 0;
        return new int[] {-dx, -dy};
    }
}
