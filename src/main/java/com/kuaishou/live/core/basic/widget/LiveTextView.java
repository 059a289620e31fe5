/*
 * A TextView that drops its alpha to 0.5 while pressed and returns it to 1 on release, but only
 * while pressedAlphaEffect is true, which is the default.
 */
package com.kuaishou.live.core.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that dims while pressed, when that is on.
 */
public class LiveTextView extends TextView {
    public boolean pressedAlphaEffect = true;

    public LiveTextView(Context context) {
        this(context, null);
    }

    public LiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnablePressedAlphaEffect(boolean enable) {
        pressedAlphaEffect = enable;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Alpha is rewritten on every pressed change, so any alpha set elsewhere is replaced with
        // 1 on release, even when the effect is off.
        setAlpha(pressed && pressedAlphaEffect ? 0.5f : 1f);
    }
}
