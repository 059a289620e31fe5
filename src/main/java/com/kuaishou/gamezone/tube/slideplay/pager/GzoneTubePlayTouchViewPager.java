package com.kuaishou.gamezone.tube.slideplay.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The game zone's tube pager whose swiping can be turned off by several callers at once: each
 * caller turns it off under its own flag, and it swipes again once every flag is cleared.
 */
public class GzoneTubePlayTouchViewPager extends GzoneTubePlayViewPager {
    private int disabledFlags;

    public GzoneTubePlayTouchViewPager(Context context) {
        super(context);
    }

    public GzoneTubePlayTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled, int flag) {
        if (enabled) {
            disabledFlags &= ~(1 << flag);
        } else {
            disabledFlags |= 1 << flag;
        }
    }

    public boolean isTouchEnabled() {
        return disabledFlags == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isTouchEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isTouchEnabled() && super.onTouchEvent(ev);
    }
}
