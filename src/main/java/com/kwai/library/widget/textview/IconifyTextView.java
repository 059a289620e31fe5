package com.kwai.library.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A title bar's text view that shows an icon beside its text. */
public class IconifyTextView extends TextView {
    public IconifyTextView(Context context) {
        super(context);
    }

    public IconifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
