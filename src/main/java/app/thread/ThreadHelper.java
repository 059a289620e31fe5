package app.thread;

import android.os.HandlerThread;

/**
 * Makes the app's named threads.
 */
public final class ThreadHelper {
    private ThreadHelper() {
    }

    /**
     * A handler thread named name + suffix, running at the given process priority.
     */
    public static HandlerThread newHandlerThread(String name, int priority, String suffix) {
        return new HandlerThread(name + suffix, priority);
    }
}
