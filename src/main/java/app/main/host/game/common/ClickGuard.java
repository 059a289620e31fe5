package app.main.host.game.common;

import android.os.SystemClock;

/**
 * Drops a game's call that comes again too soon after the last one.
 */
public final class ClickGuard {
    private static long lastTime;

    private ClickGuard() {
    }

    /** True when the last call was less than the interval (ms) ago; else this call counts. */
    public static synchronized boolean isTooFrequent(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastTime > 0 && now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
