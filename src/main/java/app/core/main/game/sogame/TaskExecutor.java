package app.core.main.game.sogame;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The mini games' background work, one task after another on its own thread.
 */
public final class TaskExecutor {
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tellefen-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }
}
