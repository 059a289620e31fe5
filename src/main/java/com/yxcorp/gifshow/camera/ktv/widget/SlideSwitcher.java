package com.yxcorp.gifshow.camera.ktv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The KTV page's switch between its record choices.
 */
public class SlideSwitcher extends LinearLayout {
    public SlideSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
