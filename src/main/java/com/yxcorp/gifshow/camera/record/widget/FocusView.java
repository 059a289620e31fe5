package com.yxcorp.gifshow.camera.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring that shows where the camera focuses after a tap; showing is true while it is on.
 */
public class FocusView extends View {
    public boolean showing;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
