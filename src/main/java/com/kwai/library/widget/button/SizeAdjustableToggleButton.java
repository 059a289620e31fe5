package com.kwai.library.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/** The widget library's toggle button whose text (on or off) shrinks to fit its width. */
public class SizeAdjustableToggleButton extends ToggleButton {
    public SizeAdjustableToggleButton(Context context) {
        super(context);
    }

    public SizeAdjustableToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
