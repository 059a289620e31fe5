package com.yxcorp.gifshow.profile.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/** The follow button that floats over a profile's photos; its style sets its colours (0 the plain one). */
public class ProfileFloatBtn extends TextView {
    public int style;

    public ProfileFloatBtn(Context context) {
        super(context);
    }

    public ProfileFloatBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int style) {
        this.style = style;
        setTextColor(style == 0 ? Color.WHITE : Color.BLACK);
        setBackgroundColor(style == 0 ? 0xFFFE3666 : Color.WHITE);
    }
}
