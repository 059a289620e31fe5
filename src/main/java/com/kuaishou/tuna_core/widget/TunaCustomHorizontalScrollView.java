/*
 * Extends HorizontalScrollView so that every change of scroll offset reaches one settable
 * listener. The listener receives the view itself together with the new and old offsets.
 */
package com.kuaishou.tuna_core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/** A horizontal scroll view that tells a listener each scroll. */
public class TunaCustomHorizontalScrollView extends HorizontalScrollView {
    public interface OnScrollChangeListener {
        void onScrollChanged(View view, int l, int t, int oldl, int oldt);
    }

    public OnScrollChangeListener scrollChangeListener;

    public TunaCustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view's own scroll handling finishes before the
        // listener hears of it. With no listener set, the method does only that.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
