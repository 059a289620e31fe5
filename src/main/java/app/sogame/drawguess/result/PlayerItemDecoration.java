/*
 * Sets the space around each cell of a grid RecyclerView so that every column ends up with the
 * same gaps. The constructor fixes the column count and the gap, turning a negative gap into 0,
 * and decides whether the outer edges get a gap too. RecyclerView then calls getItemOffsets for
 * each item as it lays it out.
 */
package app.sogame.drawguess.result;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the result page's grid of players: the given gap between rows and columns (and around
 * the grid when it includes the edges).
 */
public class PlayerItemDecoration extends RecyclerView.ItemDecoration {
    public final DrawGameResultFragment fragment;
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public PlayerItemDecoration(DrawGameResultFragment fragment, int spanCount, int spacing, boolean includeEdge) {
        this.fragment = fragment;
        this.spanCount = spanCount;
        this.spacing = Math.max(0, spacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spanCount 3, spacing 30 and edges on: columns 0, 1 and 2 get left/right
            // of 30/10, 20/20 and 10/30, so each adjacent pair meets with 10+20 or 20+10 = 30, and
            // the outer edges get 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Without edges the same grid gives 0/20, 10/10 and 20/0, so the inner gaps are still
            // 30 and the outer sides touch the list's edges.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
