/*
 * Both constructors pass straight to RadioGroup and nothing is overridden, so it behaves exactly
 * as a RadioGroup does.
 */
package com.kwai.library.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The app's radio group of tab buttons.
 */
public class KwaiRadioGroup extends RadioGroup {
    public KwaiRadioGroup(Context context) {
        super(context);
    }

    public KwaiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
