/*
 * Forwards lock changes to a SlideLockController and lets the ViewPager take touches only while
 * that controller reports no lock.
 */
package com.yxcorp.gifshow.homepage.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.post.slide.SlideLockController;

/** The home's horizontal pager of tabs, whose paging can be locked for reasons, each one bit. */
public class SlideHomeViewPager extends ViewPager {
    private final SlideLockController locks = new SlideLockController();

    public SlideHomeViewPager(Context context) {
        super(context);
    }

    public SlideHomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This and the three setters below pass the same call on, so any of them sets or clears the
     * same lock for a reason.
     */
    public void setPagingEnabled(boolean enabled, int reason) {
        locks.setEnabled(enabled, reason);
    }

    public void setSlidable(boolean slidable, int reason) {
        locks.setEnabled(slidable, reason);
    }

    public void setEnabled(boolean enabled, int reason) {
        locks.setEnabled(enabled, reason);
    }

    public void setSlideEnabled(boolean enabled, int reason) {
        locks.setEnabled(enabled, reason);
    }

    public void setSlideState(boolean enabled, int reason) {
        locks.setSlideState(enabled, reason);
    }

    public boolean isPagingEnabled() {
        return !locks.isLocked();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, super is never called and false is returned, so the pager neither
        // intercepts nor handles the gesture and touches go to its children.
        return isPagingEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isPagingEnabled() && super.onTouchEvent(ev);
    }
}
