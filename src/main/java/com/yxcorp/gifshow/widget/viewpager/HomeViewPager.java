/*
 * Puts touch gates in front of the base pager: a full disable, and per-direction flags that
 * compare each event's x with the down x, returning false before the base pager sees a blocked
 * event. canScrollHorizontally applies the same flags plus its own override, so views asking
 * whether this pager can scroll get matching answers. The first layout pass runs the pre-layout
 * listener once, before the base layout code.
 */
package com.yxcorp.gifshow.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.CorrectOffsetViewPager;

/**
 * The home page's pager. It tells a listener before its first layout, and swiping towards a
 * neighbour page can be turned off for each side.
 */
public class HomeViewPager extends CorrectOffsetViewPager {
    private Runnable preFirstOnLayoutListener;
    private boolean laidOut;
    /**
     * Left here means a finger moving left (dx < 0), which leads towards the next page.
     */
    private boolean enableSwipeLeft = true;
    private boolean enableSwipeRight = true;
    private float downX;

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreFirstOnLayoutListener(Runnable listener) {
        preFirstOnLayoutListener = listener;
    }

    public void setEnableSwipeLeft(boolean enable) {
        enableSwipeLeft = enable;
    }

    public void setEnableSwipeRight(boolean enable) {
        enableSwipeRight = enable;
    }

    /** Whether the pager ignores touches altogether. */
    public void setDisableTouchEvent(boolean disable) {
        disableTouchEvent = disable;
    }

    /** Whether the pager says it can scroll sideways (to the views around it). */
    public void setCanScrollHorizontally(boolean canScroll) {
        canScrollHorizontally = canScroll;
    }

    private boolean disableTouchEvent;
    private boolean canScrollHorizontally = true;

    @Override
    public boolean canScrollHorizontally(int direction) {
        // A direction > 0 asks about scrolling towards later pages, which a leftward drag reaches,
        // hence enableSwipeLeft.
        return canScrollHorizontally && (direction > 0 ? enableSwipeLeft : enableSwipeRight)
                && super.canScrollHorizontally(direction);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!laidOut) {
            // The flag is set before the listener runs, so the listener fires only once even if it
            // causes another layout.
            laidOut = true;
            if (preFirstOnLayoutListener != null) {
                preFirstOnLayoutListener.run();
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    private boolean swipeAllowed(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Down always passes, so the base pager receives the start of every gesture.
            downX = ev.getX();
            return true;
        }
        float dx = ev.getX() - downX;
        // Example: down at 300 and a move to 250 give dx = -50, allowed only while enableSwipeLeft
        // is set; dx = 0 always passes.
        return dx < 0 ? enableSwipeLeft : dx > 0 ? enableSwipeRight : true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so a disabled or blocked event never reaches the base pager's intercept
        // logic.
        return !disableTouchEvent && swipeAllowed(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disableTouchEvent && swipeAllowed(ev) && super.onTouchEvent(ev);
    }
}
