package com.yxcorp.gifshow.detail.nonslide.recommend.v2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A linear layout whose horizontal scrolling can be switched off (then its items stay in place). */
public class ScrollControlLinearLayoutManager extends LinearLayoutManager {
    public boolean horizontalScrollEnabled = true;

    public ScrollControlLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }
}
