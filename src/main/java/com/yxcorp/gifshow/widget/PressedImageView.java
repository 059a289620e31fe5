/*
 * Dims the image to half opacity while pressed and restores full opacity on release.
 */
package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * An image button that dims while pressed.
 */
public class PressedImageView extends KwaiImageView {
    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
