package com.yxcorp.gifshow.recycler.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between a list's items: horizontal (0) lists get it at their items' left, vertical (1)
 * ones at their tops, two-column (2) ones around each cell. The edges get edgeSpace (or the space
 * when includeEdge). Given a colour, the space between the items is painted in it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final int space;
    public final int edgeSpace;
    private final Paint paint;

    public SpaceItemDecoration(int orientation, int space, boolean includeEdge) {
        this(orientation, space, includeEdge ? space : 0, null);
    }

    /** The space between the items, none at the edges, painted in the colour. */
    public SpaceItemDecoration(int orientation, int color, int space) {
        this(orientation, space, 0, new Paint());
        paint.setColor(color);
    }

    protected SpaceItemDecoration(int orientation, int space, int edgeSpace, Paint paint) {
        this.orientation = orientation;
        this.space = space;
        this.edgeSpace = edgeSpace;
        this.paint = paint;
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

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            if (orientation == 0) {
                canvas.drawRect(child.getLeft() - space, child.getTop(), child.getLeft(), child.getBottom(), paint);
            } else if (orientation == 1) {
                canvas.drawRect(child.getLeft(), child.getTop() - space, child.getRight(), child.getTop(), paint);
            }
        }
    }
}
