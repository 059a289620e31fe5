/*
 * Sets a medium-weight sans-serif typeface in the constructor that both constructors reach, so
 * each instance starts in that face; a later setTypeface call replaces it.
 */
package com.yxcorp.plugin.live.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text in the live room's medium weight.
 */
public class LiveMediumTextView extends TextView {
    public LiveMediumTextView(Context context) {
        this(context, null);
    }

    public LiveMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // NORMAL style keeps the medium family upright and not bold.
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
