package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * An image view whose scale type its page sets from the picture's aspect ratio (through its
 * hierarchy).
 */
public class SmartScaleTypeImageView extends KwaiImageView {
    public SmartScaleTypeImageView(Context context) {
        super(context);
    }

    public SmartScaleTypeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
