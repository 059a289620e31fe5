package app.log;

import android.os.SystemClock;

/** Adds up the time between each start and the pause (or stop) after it. */
public class DurationTimer {
    private long total;
    private long startedAt = -1;

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (startedAt >= 0) {
            total += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public void stop() {
        pause();
    }

    /** The time counted so far, in ms. */
    public long getDuration() {
        return total;
    }

    public long elapsedTime() {
        return getDuration();
    }
}
