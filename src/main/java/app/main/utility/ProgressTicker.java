/*
 * Measures play time across start and stop spans on the uptime clock, and reports it to the
 * listener every TICK_MS on the main looper while running. start records when the span began and
 * posts the tick runnable, which reports the time and then posts itself again. stop adds the span
 * to the total and removes the pending tick. getPlayedMs adds the open span, if there is one, to
 * the stored total.
 */
package app.main.utility;

import android.os.Handler;
import android.os.Looper;

/** Tells its listener the time played every tick (on the main thread) while started. */
public class ProgressTicker {
    /** Told the milliseconds played so far. */
    public interface Listener {
        void onTick(long playedMs);
    }

    public static final long TICK_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private long played;
    /**
     * -1 means stopped. Calling start while already running, or stop while already stopped, does
     * nothing.
     */
    private long startedAt = -1;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            listener.onTick(getPlayedMs());
            handler.postDelayed(this, TICK_MS);
        }
    };

    public ProgressTicker(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (startedAt < 0) {
            startedAt = android.os.SystemClock.uptimeMillis();
            handler.post(tick);
        }
    }

    public void stop() {
        if (startedAt >= 0) {
            played += android.os.SystemClock.uptimeMillis() - startedAt;
            startedAt = -1;
            handler.removeCallbacks(tick);
        }
    }

    public long getPlayedMs() {
        return played + (startedAt >= 0 ? android.os.SystemClock.uptimeMillis() - startedAt : 0);
    }
}
