package runtime.thread.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Creates the app's threads. The tag names the creating site for thread tracking; a thread gets
 * the given group, name and stack size (0 for the platform default).
 */
public final class ThreadCreator {
    private ThreadCreator() {
    }

    public static Thread newThread(ThreadGroup group, Runnable runnable, String name, long stackSize, String tag) {
        return new Thread(group, runnable, name, stackSize);
    }

    /**
     * A cached pool (threads made on demand, idle ones ending after a minute) whose threads carry
     * the tag after the default pool's thread name.
     */
    public static ExecutorService newCachedThreadPool(String tag) {
        ThreadFactory defaults = Executors.defaultThreadFactory();
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = defaults.newThread(runnable);
            thread.setName(thread.getName() + tag);
            return thread;
        });
    }
}
