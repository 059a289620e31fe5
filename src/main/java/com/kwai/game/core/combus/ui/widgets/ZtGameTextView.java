/*
 * Adds nothing to TextView; both constructors only forward their arguments, and the two-argument
 * one lets layouts inflate it.
 */
package com.kwai.game.core.combus.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The game pages' text view.
 */
public class ZtGameTextView extends TextView {
    public ZtGameTextView(Context context) {
        super(context);
    }

    public ZtGameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
