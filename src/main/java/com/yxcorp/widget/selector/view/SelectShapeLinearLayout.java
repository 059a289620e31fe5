package com.yxcorp.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row whose background (a shape, by state) its layout or code gives. */
public class SelectShapeLinearLayout extends LinearLayout {
    public SelectShapeLinearLayout(Context context) {
        super(context);
    }

    public SelectShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
