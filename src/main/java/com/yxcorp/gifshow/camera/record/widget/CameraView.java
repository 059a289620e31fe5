package com.yxcorp.gifshow.camera.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The camera's preview area: it holds the focus ring and hands the touches on it to its touch
 * listeners. While a filter is dragged across it, filterEffectSlide is true.
 */
public class CameraView extends FrameLayout {
    public List<View.OnTouchListener> touchListeners;
    public final FocusView focusView;
    public boolean filterEffectSlide;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusView = new FocusView(context);
        addView(focusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FocusView getFocusView() {
        return focusView;
    }

    public void setFilterEffectSlide(boolean inSlide) {
        filterEffectSlide = inSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (touchListeners != null) {
            for (View.OnTouchListener listener : touchListeners) {
                handled |= listener.onTouch(this, event);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    /** Told of a slide (a filter dragged) across the preview. */
    public interface CameraViewListener {
        boolean canSlideBy(float percent);

        boolean canSlide();

        void onSlideStart();

        void applyIntensity(float intensity);

        void onSlideStop();
    }
}
