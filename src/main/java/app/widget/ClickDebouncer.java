package app.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Lets one click through and drops the clicks that follow it too closely (a double tap opens one
 * page, not two). With perView the interval is kept for each view, else for all it guards.
 */
public class ClickDebouncer {
    /** What a click that gets through does. */
    public interface Action {
        void onClick(View view);
    }

    public static final long INTERVAL_MS = 500;
    private final boolean perView;
    private long lastClick = -INTERVAL_MS;
    private View lastView;

    public ClickDebouncer(boolean perView) {
        this.perView = perView;
    }

    public void guard(View view, Action action) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < INTERVAL_MS && (!perView || view == lastView)) {
            return;
        }
        lastClick = now;
        lastView = view;
        action.onClick(view);
    }
}
