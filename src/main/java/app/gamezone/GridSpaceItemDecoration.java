package app.gamezone;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the cells of a grid of spanCount columns: horizontalSpace between columns,
 * verticalSpace between rows, and with includeEdge the given space at the grid's sides and top.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int sideEdge;
    public final int horizontalSpace;
    public final int topEdge;
    public final int verticalSpace;
    public final boolean includeEdge;

    public GridSpaceItemDecoration(int spanCount, int horizontalSpace, int verticalSpace) {
        this(spanCount, 0, horizontalSpace, 0, verticalSpace, false);
    }

    public GridSpaceItemDecoration(int spanCount, int sideEdge, int horizontalSpace, int topEdge, int verticalSpace,
            boolean includeEdge) {
        this.spanCount = spanCount;
        this.sideEdge = sideEdge;
        this.horizontalSpace = horizontalSpace;
        this.topEdge = topEdge;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each column gives up the same share of the spaces, so the cells stay one width.
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        outRect.top = position < spanCount ? (includeEdge ? topEdge : 0) : verticalSpace;
        if (includeEdge) {
            outRect.left += column == 0 ? sideEdge : 0;
            outRect.right += column == spanCount - 1 ? sideEdge : 0;
        }
    }
}
