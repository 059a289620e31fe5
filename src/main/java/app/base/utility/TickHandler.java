/*
 * Runs a task repeatedly on the main thread, once per interval, between start() and stop(). One
 * self-reposting Runnable and the running flag control the loop.
 */
package app.base.utility;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler that runs its task every interval between start() and stop().
 */
public class TickHandler extends Handler {
    private final long intervalMs;
    private final Runnable task;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // This check stops a tick that was already being handled when stop() ran.
            if (!running) {
                return;
            }
            task.run();
            // The next tick is posted after the task finishes, so each interval is measured from
            // the end of the previous run.
            postDelayed(this, intervalMs);
        }
    };

    public TickHandler(long intervalMs, Runnable task) {
        super(Looper.getMainLooper());
        this.intervalMs = intervalMs;
        this.task = task;
    }

    public void start() {
        // Starting twice does nothing, so only one chain of ticks is ever posted.
        if (running) {
            return;
        }
        running = true;
        postDelayed(tick, intervalMs);
    }

    public void stop() {
        running = false;
        // Removing the pending tick makes the stop take effect at once instead of at the next
        // tick.
        removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
