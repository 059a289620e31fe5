package app.concurrent;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread, after what it is doing now. */
public final class TaskRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
