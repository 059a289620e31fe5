package com.yxcorp.gifshow.recycler.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between a list's items: horizontal (0) lists get it at their items' left, vertical (1)
 * ones at their tops, two-column (2) ones around each cell. The edges get edgeSpace (or the space
 * when includeEdge).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final int space;
    public final int edgeSpace;

    public SpaceItemDecoration(int orientation, int space, boolean includeEdge) {
        this(orientation, space, includeEdge ? space : 0);
    }

    public SpaceItemDecoration(int orientation, int space, int edgeSpace) {
        this.orientation = orientation;
        this.space = space;
        this.edgeSpace = edgeSpace;
    }

    /** Four density-independent pixels of space. */
    public SpaceItemDecoration(int orientation, Context context) {
        this(orientation, Math.round(4 * context.getResources().getDisplayMetrics().density), true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        boolean first = position == 0;
        boolean last = position == count - 1;
        if (orientation == 0) {
            outRect.set(first ? edgeSpace : space, 0, last ? edgeSpace : 0, 0);
        } else if (orientation == 1) {
            outRect.set(0, first ? edgeSpace : space, 0, last ? edgeSpace : 0);
        } else {
            int half = space / 2;
            outRect.set(half, half, half, half);
        }
    }
}
