package com.yxcorp.gifshow.camera.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The record page's camera area: the camera's preview, which it scales and moves when the album
 * slides up over it.
 */
public class AnimCameraView extends FrameLayout {
    public final CameraView cameraView;

    public AnimCameraView(Context context) {
        this(context, null);
    }

    public AnimCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraView = new CameraView(context);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CameraView getCameraView() {
        return cameraView;
    }
}
