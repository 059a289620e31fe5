package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The pictures of a picture project, one under the other. */
public class PicturesContainer extends LinearLayout {
    public PicturesContainer(Context context) {
        this(context, null);
    }

    public PicturesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
