package com.yxcorp.gifshow.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.library.widget.refresh.CustomRefreshLayout;
import com.yxcorp.gifshow.widget.TipRefreshView;

/** The local page's refresh layout: its refresh view shows a tip once a refresh ends. */
public class ForceNestedScrollRefreshLayout extends CustomRefreshLayout {
    public ForceNestedScrollRefreshLayout(Context context) {
        super(context);
    }

    public ForceNestedScrollRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createRefreshView(Context context) {
        return new TipRefreshView(context);
    }
}
