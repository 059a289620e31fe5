package app.detail.presenter2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the touches on a guide panel from reaching the page under it.
 */
public class GuideTouchBlocker implements View.OnTouchListener {
    public static final GuideTouchBlocker instance = new GuideTouchBlocker();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
