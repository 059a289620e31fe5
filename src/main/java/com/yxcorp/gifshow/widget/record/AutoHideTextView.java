package com.yxcorp.gifshow.widget.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A tip over the record page: shown with its text, it hides itself after a while.
 */
public class AutoHideTextView extends TextView {
    public static final long SHOW_TIME = 3000L;
    public final Runnable hideRunnable = this::hide;

    public AutoHideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String text) {
        setText(text);
        setVisibility(View.VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_TIME);
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        setVisibility(View.GONE);
    }
}
