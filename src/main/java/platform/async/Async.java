/*
 * Runs submitted tasks one at a time, in submission order, on a single daemon thread named async.
 */
package platform.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's background tasks.
 */
public final class Async {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "async");
        // As a daemon thread, it does not keep the process from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private Async() {
    }

    public static void submit(Runnable task) {
        EXECUTOR.execute(task);
    }
}
