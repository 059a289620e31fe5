package com.yxcorp.gifshow.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list a long atlas opens into over its detail page; it takes touches only while it is
 * enabled (open).
 */
public class DetailLongAtlasRecyclerView extends RecyclerView {
    public DetailLongAtlasRecyclerView(Context context) {
        super(context);
    }

    public DetailLongAtlasRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return isEnabled() && super.onInterceptTouchEvent(event);
    }
}
