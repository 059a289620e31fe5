/*
 * Caps the scroll view's height by rewriting the height spec in onMeasure. The cap starts at a
 * fifth of the screen height, and each setter changes the state and requests a new layout.
 */
package com.yxcorp.gifshow.profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A scroll view no higher than its maximum (a fifth of the screen by default) until that limit is lifted. */
public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;
    private boolean disableMaxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = context.getResources().getDisplayMetrics().heightPixels / 5;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setDisableMaxHeight(boolean disable) {
        disableMaxHeight = disable;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec still lets the view be shorter than the cap. A cap of 0 or less, or the
        // disable flag, leaves the parent's spec untouched. For example, a 2000 px screen gives a
        // 400 px cap.
        if (!disableMaxHeight && maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
