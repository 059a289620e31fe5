/*
 * Keeps a drag along one axis from being taken by the list's scrolling parents: a touch-down
 * claims the gesture, and a move leaning to the other axis gives it back. The direction starts at
 * 0, which turns this off.
 */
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
    private float downX;
    private float downY;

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
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        // Claiming on down keeps the parent from intercepting the moves that follow; the down
        // point is saved so each move is measured from it.
        if (fixScrollConflictDirection != 0 && event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN && getParent() != null) {
            downX = event.getX();
            downY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (fixScrollConflictDirection != 0 && event.getActionMasked() == android.view.MotionEvent.ACTION_MOVE && getParent() != null) {
            float dx = Math.abs(event.getX() - downX);
            float dy = Math.abs(event.getY() - downY);
            // Any non-zero value but 1 acts as vertical. With 1, a down at (100, 100) and a move
            // to (110, 130) give dx 10 and dy 30, so the parent may take over; equal distances
            // keep the list's claim.
            boolean otherDirection = fixScrollConflictDirection == 1 ? dy > dx : dx > dy;
            if (otherDirection) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setDownStop(boolean downStop) {
        this.downStop = downStop;
    }
}
