package app.core.main.gesture;

import android.view.View;

/**
 * A touch area with no gestures: its touches go on to the views under it.
 */
public final class TouchHintHelper {
    private TouchHintHelper() {
    }

    public static void attach(View view) {
        view.setOnTouchListener((v, event) -> false);
    }
}
