package com.yxcorp.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text whose background (a shape, by state) its layout or code gives. */
public class SelectShapeTextView extends TextView {
    public SelectShapeTextView(Context context) {
        super(context);
    }

    public SelectShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
