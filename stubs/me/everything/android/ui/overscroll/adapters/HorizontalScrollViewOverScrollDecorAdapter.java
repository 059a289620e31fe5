package me.everything.android.ui.overscroll.adapters;

import android.widget.HorizontalScrollView;

/**
 * Stand-in for the over-scroll bounce library's adapter (an AAR not served here): tells whether a
 * horizontal scroll view is at its start or its end.
 */
public class HorizontalScrollViewOverScrollDecorAdapter {
    public final HorizontalScrollView view;

    public HorizontalScrollViewOverScrollDecorAdapter(HorizontalScrollView view) {
        this.view = view;
    }

    public boolean isInAbsoluteStart() {
        return !view.canScrollHorizontally(-1);
    }

    public boolean isInAbsoluteEnd() {
        return !view.canScrollHorizontally(1);
    }
}
