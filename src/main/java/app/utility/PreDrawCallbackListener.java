package app.utility;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs the callback a delay after the view is first about to be drawn.
 */
public class PreDrawCallbackListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final long delayMs;
    public final Runnable callback;

    public PreDrawCallbackListener(View view, long delayMs, Runnable callback) {
        this.view = view;
        this.delayMs = delayMs;
        this.callback = callback;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (callback != null) {
            view.postDelayed(callback, delayMs);
        }
        return true;
    }
}
