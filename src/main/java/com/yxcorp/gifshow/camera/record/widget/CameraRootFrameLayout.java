package com.yxcorp.gifshow.camera.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The record page's root: it hands every touch to its touch event listener first, which may keep
 * it from the page's views.
 */
public class CameraRootFrameLayout extends FrameLayout {
    public interface TouchEventListener {
        /** True: the touch is taken, the page's views don't get it. */
        boolean onTouchEvent(MotionEvent event);
    }

    public TouchEventListener touchEventListener;

    public CameraRootFrameLayout(Context context) {
        super(context);
    }

    public CameraRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEventListener(TouchEventListener listener) {
        touchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchEventListener != null && touchEventListener.onTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
