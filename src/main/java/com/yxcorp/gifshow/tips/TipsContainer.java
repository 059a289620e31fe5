package com.yxcorp.gifshow.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the tips (loading, empty) shown over a list.
 */
public class TipsContainer extends FrameLayout {
    public TipsContainer(Context context) {
        super(context);
    }

    public TipsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
