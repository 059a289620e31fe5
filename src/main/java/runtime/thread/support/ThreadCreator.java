package runtime.thread.support;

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
}
