/*
 * A vertical, centred stack of a loading circle and a text view, both made here and exposed as
 * public fields for callers to configure.
 */
package com.kwai.library.widget.specific.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The widget library's loading view: a spinner with an optional title under it. */
public class LoadingView extends LinearLayout {
    public final KwaiLoadingCircle circle;
    public final TextView titleView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        circle = new KwaiLoadingCircle(context);
        titleView = new TextView(context);
        // The add order sets the stack: spinner on top, title below it.
        addView(circle);
        addView(titleView);
    }
}
