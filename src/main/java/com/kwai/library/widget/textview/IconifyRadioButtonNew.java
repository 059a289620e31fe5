package com.kwai.library.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tab title in a radio group: an IconifyTextViewNew that checks when tapped.
 */
public class IconifyRadioButtonNew extends IconifyTextViewNew {
    public IconifyRadioButtonNew(Context context) {
        super(context);
    }

    public IconifyRadioButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
