package app.gameutil;

import android.os.SystemClock;

/**
 * Drops a tap or request that comes again too soon after the last one that counted.
 */
public final class ClickThrottle {
    private static long lastTime;

    private ClickThrottle() {
    }

    /** True when the last one that counted was less than the interval (ms) ago; else this counts. */
    public static synchronized boolean isThrottled(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastTime > 0 && now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }

    public static boolean isFrequent(long interval) {
        return isThrottled(interval);
    }

    public static boolean isFastClick() {
        return isThrottled(500);
    }
}
