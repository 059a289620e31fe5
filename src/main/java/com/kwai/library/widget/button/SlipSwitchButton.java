/*
 * Draws a pill-shaped switch whose colour and knob position follow the on field. The click
 * listener set in the constructor flips the state, redraws and notifies the listener, while
 * setSwitch only changes the state and redraws.
 */
package com.kwai.library.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap flips it (when enabled) and tells the listener; setSwitch sets it
 * without telling.
 */
public class SlipSwitchButton extends View {
    public interface OnSwitchChangeListener {
        void onSwitchChanged(SlipSwitchButton button, boolean on);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean on;
    public OnSwitchChangeListener listener;

    public SlipSwitchButton(Context context) {
        this(context, null);
    }

    public SlipSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            on = !on;
            invalidate();
            if (listener != null) {
                listener.onSwitchChanged(this, on);
            }
        });
    }

    public boolean getSwitch() {
        return on;
    }

    public void setSwitch(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // The disabled look wins over the state: light grey when disabled, orange when on, grey
        // when off.
        paint.setColor(!isEnabled() ? Color.LTGRAY : on ? Color.rgb(255, 80, 0) : Color.GRAY);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the left edge when off and from the right edge
        // when on; for example, a 100x40 view gives radius 20, so the centre is at x 20 or 80,
        // with a knob radius of 16.
        canvas.drawCircle(on ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
