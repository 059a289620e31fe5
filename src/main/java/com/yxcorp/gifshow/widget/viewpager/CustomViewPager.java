/*
 * Records the down x in onInterceptTouchEvent and, on ACTION_UP in onTouchEvent, compares the drag
 * with the system touch slop. A rightward drag on the first page reports a swipe out at the start,
 * and a leftward drag on the last page reports one at the end. Both overrides then pass the event
 * to ViewPager unchanged, so paging works as usual.
 */
package com.yxcorp.gifshow.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that tells when the user swipes out past its first or last page.
 */
public class CustomViewPager extends ViewPager {
    /** Hears a swipe past the first page (towards the start) or the last one. */
    public interface OnSwipeOutListener {
        void onSwipeOutAtStart();

        void onSwipeOutAtEnd();
    }

    public OnSwipeOutListener swipeOutListener;
    private float downX;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        swipeOutListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down x is taken here, where the pager sees the start of each gesture.
            downX = event.getX();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Skipped without a listener or adapter, since the last-page check needs the adapter's
        // count.
        if (event.getAction() == MotionEvent.ACTION_UP && swipeOutListener != null && getAdapter() != null) {
            float dx = event.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Example: with a slop of 16, a drag of +40 on page 0 reports the start, while +10
            // reports nothing.
            if (dx > slop && getCurrentItem() == 0) {
                swipeOutListener.onSwipeOutAtStart();
            } else if (dx < -slop && getCurrentItem() == getAdapter().getCount() - 1) {
                swipeOutListener.onSwipeOutAtEnd();
            }
        }
        return super.onTouchEvent(event);
    }
}
