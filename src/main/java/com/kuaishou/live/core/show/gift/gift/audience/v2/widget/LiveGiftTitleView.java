/*
 * A LinearLayout subclass with no behavior of its own. The one-argument constructor passes null
 * attributes to the two-argument one, so views made in code and views inflated from XML start out
 * the same.
 */
package com.kuaishou.live.core.show.gift.gift.audience.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The gift box's title area.
 */
public class LiveGiftTitleView extends LinearLayout {
    public LiveGiftTitleView(Context context) {
        this(context, null);
    }

    public LiveGiftTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
