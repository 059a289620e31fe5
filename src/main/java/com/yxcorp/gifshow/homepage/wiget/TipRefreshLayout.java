package com.yxcorp.gifshow.homepage.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.library.widget.refresh.RefreshLayout;

/** The home pages' pull-to-refresh layout (its tip is the refresh view's). */
public class TipRefreshLayout extends RefreshLayout {
    public TipRefreshLayout(Context context) {
        super(context);
    }

    public TipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
