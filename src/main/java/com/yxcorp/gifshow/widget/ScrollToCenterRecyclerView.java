/*
 * Smooth-scrolls the list so a chosen item lands in its middle, using a scroller whose fit rule
 * aligns centers instead of edges.
 */
package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that brings a chosen item to its middle.
 */
public class ScrollToCenterRecyclerView extends RecyclerView {
    /** The item brought to the middle last (-1: none). */
    public int centerPosition = -1;

    public ScrollToCenterRecyclerView(Context context) {
        super(context);
    }

    public ScrollToCenterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToCenter(int position) {
        // Recorded even when there is no layout manager and nothing scrolls.
        centerPosition = position;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                    int snapPreference) {
                // The return value is the box's center minus the item's center, whatever snap is
                // asked for. Box 0..1000 and item 100..300 give 500 - 200 = 300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        // A negative position is clamped to the first item.
        scroller.setTargetPosition(Math.max(position, 0));
        layoutManager.startSmoothScroll(scroller);
    }
}
