package gamecenter.host.util;

import android.os.SystemClock;

/**
 * Tells a tap that follows the previous one too closely (within half a second), so it is dropped.
 */
public final class ClickUtils {
    static long lastClickTime;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
