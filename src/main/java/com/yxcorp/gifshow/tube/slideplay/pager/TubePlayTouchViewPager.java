package com.yxcorp.gifshow.tube.slideplay.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The tube pager whose swiping can be turned off by several callers at once: each turns it off
 * under its own flag, and it swipes again once every flag is cleared.
 */
public class TubePlayTouchViewPager extends TubePlayViewPager {
    private int disabledFlags;

    public TubePlayTouchViewPager(Context context) {
        super(context);
    }

    public TubePlayTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled, int flag) {
        if (enabled) {
            disabledFlags &= ~(1 << flag);
        } else {
            disabledFlags |= 1 << flag;
        }
    }

    public boolean isSwipeEnabled() {
        return disabledFlags == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSwipeEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSwipeEnabled() && super.onTouchEvent(ev);
    }
}
