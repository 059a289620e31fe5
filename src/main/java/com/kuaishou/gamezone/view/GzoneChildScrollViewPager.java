package com.kuaishou.gamezone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yxcorp.gifshow.widget.viewpager.CustomViewPager;

/**
 * The pager of a game's page inside the game zone home: swiping its pages can be turned off, so
 * the home's own pager takes the swipe.
 */
public class GzoneChildScrollViewPager extends CustomViewPager {
    public boolean scrollable = true;

    public GzoneChildScrollViewPager(Context context) {
        super(context);
    }

    public GzoneChildScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }
}
