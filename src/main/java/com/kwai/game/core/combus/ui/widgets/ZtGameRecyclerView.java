/*
 * Adds nothing to RecyclerView; both constructors only forward their arguments, and the
 * two-argument one lets layout XML inflate it.
 */
package com.kwai.game.core.combus.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The game pages' list.
 */
public class ZtGameRecyclerView extends RecyclerView {
    public ZtGameRecyclerView(Context context) {
        super(context);
    }

    public ZtGameRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
