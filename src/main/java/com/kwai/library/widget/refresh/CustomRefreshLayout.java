package com.kwai.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The refresh library's layout with a refresh view of its own over its list: the refresh view is
 * the first child, so the last stays the list that a pull reads, and is drawn last.
 */
public class CustomRefreshLayout extends RefreshLayout {
    private final View refreshView;

    public CustomRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshView = createRefreshView(context);
        addView(refreshView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return (drawingPosition + 1) % childCount;
    }

    /** The view shown while the layout refreshes. */
    public View createRefreshView(Context context) {
        return new View(context);
    }

    public View getRefreshView() {
        return refreshView;
    }
}
