/*
 * Adds nothing to ImageView; both constructors only forward their arguments, and the two-argument
 * one lets layouts inflate it.
 */
package com.kwai.game.core.combus.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The game pages' image view.
 */
public class ZtGameImageView extends ImageView {
    public ZtGameImageView(Context context) {
        super(context);
    }

    public ZtGameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
