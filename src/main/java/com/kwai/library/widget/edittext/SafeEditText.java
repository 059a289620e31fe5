/*
 * Nothing is added or overridden; both constructors hand the context and attributes straight to
 * EditText.
 */
package com.kwai.library.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The widget library's text field. */
public class SafeEditText extends EditText {
    public SafeEditText(Context context) {
        super(context);
    }

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
