package androidx.slidingpanelayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The app's sliding pane: sliding can be turned off as a whole, or by each caller's flag (the
 * pane slides only while no flag holds it), and the open pane can be locked open.
 */
public class KwaiSlidingPaneLayout extends SlidingPaneLayout {
    private boolean slidingEnabled = true;
    private int disabledFlags;
    private boolean locked;

    public KwaiSlidingPaneLayout(Context context) {
        super(context);
    }

    public KwaiSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /** Turns sliding on or off for the callers whose flag bits are given. */
    public void setSlidingEnabled(boolean enabled, int flags) {
        if (enabled) {
            disabledFlags &= ~flags;
        } else {
            disabledFlags |= flags;
        }
    }

    /** Locks the open pane open. */
    public void lock() {
        locked = true;
    }

    /** Releases the lock on the pane. */
    public void unlock() {
        locked = false;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled && disabledFlags == 0 && !locked;
    }

    @Override
    public boolean closePane() {
        return !locked && super.closePane();
    }

    @Override
    public boolean openPane() {
        return isSlidingEnabled() && super.openPane();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSlidingEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlidingEnabled() && super.onTouchEvent(ev);
    }
}
