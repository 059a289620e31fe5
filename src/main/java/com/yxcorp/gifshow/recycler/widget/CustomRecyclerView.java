package com.yxcorp.gifshow.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView.
 */
public class CustomRecyclerView extends RecyclerView {
    /** Whether a fling stops at the list's end instead of running on. */
    public boolean downStop;
    /** The direction whose scrolls this list keeps from its parents (1: horizontal, 2: vertical, 0: none). */
    public int fixScrollConflictDirection;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFixScrollConflictDirection(int direction) {
        fixScrollConflictDirection = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        if (fixScrollConflictDirection != 0 && event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setDownStop(boolean downStop) {
        this.downStop = downStop;
    }
}
