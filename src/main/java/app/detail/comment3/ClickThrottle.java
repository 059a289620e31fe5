package app.detail.comment3;

import android.os.SystemClock;

/** Tells a second show that comes within the interval of the last recorded one. */
public class ClickThrottle {
    private final long intervalMs;
    private long lastTime = -1;

    public ClickThrottle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean isDuplicate() {
        return lastTime >= 0 && SystemClock.elapsedRealtime() - lastTime < intervalMs;
    }

    public void record() {
        lastTime = SystemClock.elapsedRealtime();
    }
}
