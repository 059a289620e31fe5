package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yxcorp.gifshow.image.KwaiImageView;

/** An image button of the home's top bar whose icon is drawn at a given size (iconWidth x iconHeight px). */
public class IconifyImageButton extends KwaiImageView {
    public int iconWidth;
    public int iconHeight;

    public IconifyImageButton(Context context) {
        super(context);
    }

    public IconifyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
