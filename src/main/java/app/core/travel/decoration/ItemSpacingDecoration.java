package app.core.travel.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cards of a grid of spanCount columns: each card gets the top, left and right spacing
 * given (a header or footer, spanning the grid, gets none).
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int top;
    public final int left;
    public final int right;

    public ItemSpacingDecoration(int spanCount, int top, int left, int right) {
        this.spanCount = spanCount;
        this.top = top;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getLayoutParams() instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams
                && ((androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).isFullSpan()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(left, top, right, 0);
    }
}
