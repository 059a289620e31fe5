package app.main.utility;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs its tick every interval on the main thread while started. startTime is when the current run
 * began (0 while paused) and elapsed the time run before it, so a paused timer resumes the interval
 * where it stopped.
 */
public class ElapsedTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final long interval;
    public final Runnable tick;
    public long startTime;
    public long elapsed;
    private boolean started;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (startTime != 0 && SystemClock.elapsedRealtime() - startTime + elapsed >= interval) {
                elapsed = 0;
                startTime = SystemClock.elapsedRealtime();
                tick.run();
            }
            handler.postDelayed(this, Math.max(16, interval / 10));
        }
    };

    public ElapsedTimer(long interval, Runnable tick) {
        this.interval = interval;
        this.tick = tick;
    }

    public void start() {
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
        if (!started) {
            started = true;
            handler.post(check);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(check);
        startTime = 0;
        elapsed = 0;
    }
}
