/*
 * Holds two process-wide executors: one that posts work to the Android main thread, and a cached
 * thread pool built by ThreadCreator.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import runtime.thread.support.ThreadCreator;

/**
 * Class for DVA thread pools.
 */
public class WorkExecutors {
    public static final Executor mainExecutor = new MainThreadExecutor();
    public static final ExecutorService workExecutor = ThreadCreator.newCachedThreadPool("\u200bWorkExecutors");

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable runnable) {
            // post adds the runnable to the main looper's queue and returns at once, even when
            // called on the main thread, so the runnable never runs inline.
            handler.post(runnable);
        }
    }
}
