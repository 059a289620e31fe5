package app.gamecenter.util;

import android.os.SystemClock;

/**
 * Tells a tap that comes within half a second of the last accepted one.
 */
public final class ClickGuard {
    static long lastClickTime = Long.MIN_VALUE / 2;

    private ClickGuard() {
    }

    /** True for a tap too soon after the last one; otherwise the tap is accepted and remembered. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
