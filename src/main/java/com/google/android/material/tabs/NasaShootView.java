package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The shoot button in the middle of the nasa tab bar: its icon and its background.
 */
public class NasaShootView extends FrameLayout {
    public NasaShootView(Context context) {
        super(context);
    }

    public NasaShootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
