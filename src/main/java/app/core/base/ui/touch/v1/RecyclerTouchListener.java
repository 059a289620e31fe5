package app.core.base.ui.touch.v1;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a list's touches to the list: from a press on, its parents don't take the gesture over.
 */
public final class RecyclerTouchListener implements View.OnTouchListener {
    public static final RecyclerTouchListener INSTANCE = new RecyclerTouchListener();

    private RecyclerTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
