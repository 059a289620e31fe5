/*
 * Runs scheduled work as Handler callbacks tagged with their worker, so that dispose removes all
 * of a worker's pending work at once.
 */
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stand-in for rxandroid's AndroidSchedulers (an AAR): a Scheduler that posts its work through a
 * Handler on a Looper, the main Looper for mainThread().
 */
public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = from(Looper.getMainLooper());

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        // Unlike rxandroid, it returns the scheduler directly, without passing it through the
        // RxAndroidPlugins main-thread hook.
        return MAIN_THREAD;
    }

    public static Scheduler from(Looper looper) {
        return new HandlerScheduler(new Handler(looper));
    }

    static final class HandlerScheduler extends Scheduler {
        private final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Worker createWorker() {
            return new HandlerWorker(handler);
        }
    }

    static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return Disposables.disposed();
            }
            Runnable task = RxJavaPlugins.onSchedule(run);
            Runnable guarded = () -> {
                if (!disposed) {
                    task.run();
                }
            };
            handler.postAtTime(guarded, this, android.os.SystemClock.uptimeMillis() + unit.toMillis(delay));
            return Disposables.fromRunnable(() -> handler.removeCallbacks(guarded));
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
