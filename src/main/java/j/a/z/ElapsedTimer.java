package j.a.z;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs once its duration has passed while it is started: startTime is when the current run began
 * (0 while paused) and elapsedTime the time run before, so pauses do not count.
 */
public class ElapsedTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final long duration;
    public long startTime;
    public long elapsedTime;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (startTime == 0) {
                handler.postDelayed(this, 100);
                return;
            }
            if (SystemClock.elapsedRealtime() - startTime + elapsedTime >= duration) {
                startTime = 0;
                elapsedTime = 0;
                onFinish();
                return;
            }
            handler.postDelayed(this, 100);
        }
    };

    public ElapsedTimer(long duration) {
        this.duration = duration;
    }

    public void start() {
        handler.removeCallbacks(check);
        startTime = SystemClock.elapsedRealtime();
        elapsedTime = 0;
        handler.post(check);
    }

    public void stop() {
        handler.removeCallbacks(check);
        startTime = 0;
        elapsedTime = 0;
    }

    /** When the duration has passed. */
    public void onFinish() {
    }
}
