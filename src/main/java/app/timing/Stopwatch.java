package app.timing;

import android.os.SystemClock;

/**
 * Adds up the time between each start and the pause after it, on the uptime clock that also
 * counts deep sleep.
 */
public class Stopwatch {
    private long elapsed;
    private long startedAt = -1;

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (startedAt >= 0) {
            elapsed += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    /** Stops and forgets the time measured. */
    public void cancel() {
        elapsed = 0;
        startedAt = -1;
    }

    public long getElapsedMillis() {
        return elapsed + (startedAt >= 0 ? SystemClock.elapsedRealtime() - startedAt : 0);
    }
}
