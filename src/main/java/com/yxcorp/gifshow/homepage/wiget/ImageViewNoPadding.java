package com.yxcorp.gifshow.homepage.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that fills its bounds (no padding, the picture scaled inside).
 */
public class ImageViewNoPadding extends ImageView {
    public ImageViewNoPadding(Context context) {
        this(context, null);
    }

    public ImageViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
