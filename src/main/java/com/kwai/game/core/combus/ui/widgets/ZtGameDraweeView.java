/*
 * Adds nothing to KwaiImageView; both constructors only pass their arguments up, and layout
 * inflation uses the two-argument one.
 */
package com.kwai.game.core.combus.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * The game pages' image of a URL.
 */
public class ZtGameDraweeView extends KwaiImageView {
    public ZtGameDraweeView(Context context) {
        super(context);
    }

    public ZtGameDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
