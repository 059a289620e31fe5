package com.yxcorp.gifshow.camera.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A side button of the record page (an icon over its text); a tap while it is disabled goes to
 * its own listener.
 */
public class TextImageView extends TextView {
    public View.OnClickListener disabledClickListener;

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListenerWithoutEnabled(View.OnClickListener listener) {
        disabledClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() && disabledClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                disabledClickListener.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
