package app.live.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live push SDK's lifecycle on the device: whether the live entry has it on, its setup and its
 * release, the tasks run on its own thread (or at once).
 */
public class LiveSdkManager {
    private static final LiveSdkManager INSTANCE = new LiveSdkManager();
    /** Set while a live entry page uses the SDK; its release is queued when the page goes. */
    public static boolean enabled;
    public boolean initialized;
    private ExecutorService executor;

    public static LiveSdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable task, boolean async) {
        if (!async) {
            task.run();
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    public synchronized void release() {
        initialized = false;
        enabled = false;
    }
}
