/*
 * Wraps the slide pager so that two sets of locks can cut off input. Touch locks drop every touch
 * before dispatch. Scroll locks make the pager decline both intercepting and handling touches, so
 * its children still get them. While unlocked, intercepted and handled events both pass through
 * trackDrag, which reports the start and end of a drag to the listeners along with the current
 * item.
 */
package com.yxcorp.gifshow.detail.slideplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.post.slide.SlideLockController;

import java.util.ArrayList;
import java.util.List;

/**
 * The slide pager of a detail activity: scrolling and touch can be locked for reasons, each
 * reason one bit, and drags are told to touch listeners.
 */
public class SlidePlayTouchViewPager extends SlidePlayViewPager {
    /** Told when the viewer drags the pager and lets go. */
    public interface TouchListener {
        default void onDragStart(int position) {
        }

        default void onDragEnd(int position) {
        }

        default void onMoreReleaseActionFinish() {
        }
    }

    /** Whether the page shows the tip that one can slide to the next photo. */
    public boolean showSlideTip;
    /**
     * All four scroll setters feed these locks, which the intercept and touch handlers check.
     * Touch locks are checked only in dispatch.
     */
    private final SlideLockController scrollLocks = new SlideLockController();
    private final SlideLockController touchLocks = new SlideLockController();
    private final List<TouchListener> touchListeners = new ArrayList<>();
    /**
     * Shared by both trackDrag callers, so a gesture seen by both intercept and onTouchEvent
     * reports its start and end only once.
     */
    private boolean dragging;

    public SlidePlayTouchViewPager(Context context) {
        super(context);
    }

    public SlidePlayTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeTouchListener(TouchListener listener) {
        touchListeners.remove(listener);
    }

    public void setScrollEnabled(boolean enabled, int reason) {
        scrollLocks.setEnabled(enabled, reason);
    }

    public void setSlideEnabled(boolean enabled, int reason) {
        scrollLocks.setEnabled(enabled, reason);
    }

    public void setEnabled(boolean enabled, int reason) {
        scrollLocks.setEnabled(enabled, reason);
    }

    /** Frees (true) or locks (false) sliding for the reason. */
    public void setSlideState(boolean enabled, int reason) {
        scrollLocks.setSlideState(enabled, reason);
    }

    public void setTouchEnabled(boolean enabled, int reason) {
        touchLocks.setEnabled(enabled, reason);
    }

    public boolean isScrollLocked() {
        return scrollLocks.isLocked();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false before super means neither the pager nor any child sees the event.
        if (touchLocks.isLocked()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, trackDrag is skipped, so dragging keeps its value until an unlocked up or
        // cancel arrives.
        if (scrollLocks.isLocked()) {
            return false;
        }
        trackDrag(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollLocks.isLocked()) {
            return false;
        }
        trackDrag(ev);
        return super.onTouchEvent(ev);
    }

    private void trackDrag(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A swipe of DOWN, MOVE, MOVE, UP gives one onDragStart at the first MOVE and onDragEnd
        // then onMoreReleaseActionFinish at UP. DOWN itself is ignored.
        if (action == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = true;
            // Iterating over a copy lets a listener add or remove listeners from inside its
            // callback.
            for (TouchListener listener : new ArrayList<>(touchListeners)) {
                listener.onDragStart(getCurrentItem());
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            for (TouchListener listener : new ArrayList<>(touchListeners)) {
                listener.onDragEnd(getCurrentItem());
                listener.onMoreReleaseActionFinish();
            }
        }
    }
}
