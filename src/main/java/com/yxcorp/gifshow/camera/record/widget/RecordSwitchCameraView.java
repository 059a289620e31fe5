package com.yxcorp.gifshow.camera.record.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The button that switches between the front and back camera. */
public class RecordSwitchCameraView extends android.widget.ImageView {
    public RecordSwitchCameraView(Context context) {
        super(context);
    }

    public RecordSwitchCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
