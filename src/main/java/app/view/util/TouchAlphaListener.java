package app.view.util;

import android.view.MotionEvent;
import android.view.View;

/** A pressed view fades to the alpha given, and is whole again once let go. */
public class TouchAlphaListener implements View.OnTouchListener {
    private final View view;
    private final float pressedAlpha;

    public TouchAlphaListener(View view, float pressedAlpha) {
        this.view = view;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(pressedAlpha);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
        return false;
    }
}
