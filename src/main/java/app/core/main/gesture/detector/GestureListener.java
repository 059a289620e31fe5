package app.core.main.gesture.detector;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The KTV page's gestures: a touch starts a gesture, which the page follows.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
}
