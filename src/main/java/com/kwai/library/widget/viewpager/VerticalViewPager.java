package com.kwai.library.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager turned by vertical drags: an upward drag shows the next page, a downward one the
 * previous. It also carries the objects its pages share (globalParams).
 */
public class VerticalViewPager extends ViewPager {
    public Object globalParams;

    /** Each page stands below the one before it instead of beside it. */
    private static final PageTransformer VERTICAL = (page, position) -> {
        page.setTranslationX(-position * page.getWidth());
        page.setTranslationY(position * page.getHeight());
    };

    public VerticalViewPager(Context context) {
        super(context);
        setPageTransformer(false, VERTICAL);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, VERTICAL);
    }

    public Object getGlobalParams() {
        return globalParams;
    }

    public void addPageListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void removePageListener(OnPageChangeListener listener) {
        removeOnPageChangeListener(listener);
    }

    /** Its pages go up and down: it never scrolls sideways. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    /** A vertical drag turns its pages whatever lies under the finger. */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return false;
    }

    /** The event with its axes swapped, so the pager's horizontal paging follows vertical drags. */
    MotionEvent swapXY(MotionEvent ev) {
        MotionEvent swapped = MotionEvent.obtain(ev);
        swapped.setLocation(ev.getY() / Math.max(getHeight(), 1) * getWidth(), ev.getX() / Math.max(getWidth(), 1) * getHeight());
        return swapped;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MotionEvent swapped = swapXY(ev);
        boolean intercepted = super.onInterceptTouchEvent(swapped);
        swapped.recycle();
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent swapped = swapXY(ev);
        boolean handled = super.onTouchEvent(swapped);
        swapped.recycle();
        return handled;
    }
}
