package app.core.main.touch;

import android.view.MotionEvent;
import android.view.View;

/** Told of every touch on a detail page's screen, before its views take it. */
public interface ScreenTouchListener {
    default void onScreenTouch(MotionEvent event) {
    }

    /** Returns true to consume the touch. */
    default boolean onScreenTouch(View view, MotionEvent event) {
        onScreenTouch(event);
        return false;
    }

    default void onPanelShow() {
    }
}
