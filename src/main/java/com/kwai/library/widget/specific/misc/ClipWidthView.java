package com.kwai.library.widget.specific.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The widget library's clip view: shows its content within the width it is given. */
public class ClipWidthView extends FrameLayout {
    public ClipWidthView(Context context) {
        super(context);
    }

    public ClipWidthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
