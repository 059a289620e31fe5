/*
 * Reserves space for the divider lines in getItemOffsets and paints them in onDraw by the same
 * rules, so each line falls in the gap made for it. An orientation of 1 means vertical, and any
 * other value is treated as horizontal. hasDivider decides the trailing line, while the leading
 * line goes only on adapter position 0 when showFirst is set.
 */
package com.yxcorp.gifshow.recycler.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider line under each item of a vertical (1) list, or after each of a horizontal (0) one,
 * starting paddingStart in from the leading edge; the first item can get one above it and the
 * last item one after it.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final boolean showFirst;
    public final boolean showLast;
    public Drawable divider = new ColorDrawable(0x1F000000);
    public int paddingStart;
    public int size = 1;

    public DividerItemDecoration(int orientation, boolean showFirst, boolean showLast) {
        this.orientation = orientation;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Every item except the last gets a trailing line, and showLast adds one after the last as
        // well. For example, with 5 items, positions 0 to 3 pass position < 4, while position 4
        // needs showLast. A view with no adapter position (-1) also passes when the adapter has
        // any items.
        return showLast || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int before = showFirst && parent.getChildAdapterPosition(view) == 0 ? size : 0;
        int after = hasDivider(view, parent) ? size : 0;
        if (orientation == 1) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                if (showFirst && parent.getChildAdapterPosition(child) == 0) {
                    // The leading line sits in the offset above the first child and runs from
                    // paddingStart to the list's right edge.
                    divider.setBounds(paddingStart, child.getTop() - size, parent.getWidth(), child.getTop());
                    divider.draw(c);
                }
                if (hasDivider(child, parent)) {
                    divider.setBounds(paddingStart, child.getBottom(), parent.getWidth(), child.getBottom() + size);
                    divider.draw(c);
                }
            } else {
                if (showFirst && parent.getChildAdapterPosition(child) == 0) {
                    // In a horizontal list paddingStart is measured from the top, so the line runs
                    // from paddingStart down to the list's bottom.
                    divider.setBounds(child.getLeft() - size, paddingStart, child.getLeft(), parent.getHeight());
                    divider.draw(c);
                }
                if (hasDivider(child, parent)) {
                    divider.setBounds(child.getRight(), paddingStart, child.getRight() + size, parent.getHeight());
                    divider.draw(c);
                }
            }
        }
    }
}
