package com.yxcorp.gifshow.util.swipe;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page's swipe gestures: the listeners told of them, the detectors that recognise them (by
 * edge), and how far a finger moves before a move counts as a swipe. As a page's touch detector it
 * hands each touch to every detector that follows touches.
 */
public class GenericGestureDetector implements View.OnTouchListener {
    public final List<Object> gestureListeners = new ArrayList<>();
    public final List<Object> detectorList = new ArrayList<>();
    public final Map<Integer, Object> detectors = new HashMap<>();
    public float threshold = 1.0f;

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void addGestureListener(Object listener) {
        if (!gestureListeners.contains(listener)) {
            gestureListeners.add(listener);
        }
    }

    public void addListener(Object listener) {
        addGestureListener(listener);
    }

    public void addDetector(Object detector) {
        detectorList.add(detector);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        List<Object> all = new ArrayList<>(detectorList);
        all.addAll(detectors.values());
        boolean handled = false;
        for (Object detector : all) {
            if (detector instanceof View.OnTouchListener && ((View.OnTouchListener) detector).onTouch(view, event)) {
                handled = true;
            }
        }
        return handled;
    }
}
