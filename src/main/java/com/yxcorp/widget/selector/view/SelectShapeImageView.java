package com.yxcorp.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button whose shape follows its selected and pressed states.
 */
public class SelectShapeImageView extends ImageView {
    public SelectShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
