/*
 * Scales every child view together, clamped between 1 and MAX_SCALE, whenever the pinch detector
 * reports a factor while scaling is enabled; disabling scaling snaps back to 1. Every touch also
 * goes to each registered gesture detector, and the event counts as handled if the children, an
 * active pinch or any detector took it.
 */
package com.kwai.library.widget.imageview.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays over a photo's player or image: hands every touch to its gesture detectors and, while
 * scaling is enabled, zooms its content between 1x and MAX_SCALE with two fingers.
 */
public class ScaleHelpView extends FrameLayout {
    public static final float MAX_SCALE = 3f;

    /** Told when the content's scale changes. */
    public interface OnScaleChangeListener {
        void onScaleChanged(float scale);
    }

    /**
     * Kept free of nulls and duplicates by addGestureDetector.
     */
    public final List<GestureDetector> gestureDetectors = new ArrayList<>();
    private final ScaleGestureDetector scaleDetector;
    private boolean scaleEnabled;
    private float scale = 1f;
    private OnScaleChangeListener scaleChangeListener;

    public ScaleHelpView(Context context) {
        this(context, null);
    }

    public ScaleHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so multiplying keeps a
                // running total; for example, 1.5 and then 1.4 gives 2.1.
                setContentScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
        if (!enabled) {
            setContentScale(1f);
        }
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /** Replaces all gesture detectors with this one. */
    public void setGestureDetector(GestureDetector detector) {
        gestureDetectors.clear();
        addGestureDetector(detector);
    }

    public void addGestureDetector(GestureDetector detector) {
        if (detector != null && !gestureDetectors.contains(detector)) {
            gestureDetectors.add(detector);
        }
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    public float getContentScale() {
        return scale;
    }

    public void setContentScale(float newScale) {
        // Clamping before the comparison means pushes past either limit stop without calling the
        // listener again; for example, 2.5 times 1.5 becomes 3, and a later 3.2 also clamps to 3
        // and is ignored.
        float clamped = Math.max(1f, Math.min(MAX_SCALE, newScale));
        if (clamped == scale) {
            return;
        }
        scale = clamped;
        // Only the children present now are scaled; a child added later keeps its own scale until
        // the next change.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
        }
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChanged(scale);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
            handled = scaleDetector.isInProgress();
        }
        // The loop runs over a copy, so a detector callback may add or replace detectors without
        // breaking the iteration.
        for (GestureDetector detector : new ArrayList<>(gestureDetectors)) {
            handled |= detector.onTouchEvent(event);
        }
        // The detectors see the event before the children do; the children still receive every
        // event, and a pinch in progress or any detector result keeps it marked as handled.
        return super.dispatchTouchEvent(event) || handled;
    }
}
