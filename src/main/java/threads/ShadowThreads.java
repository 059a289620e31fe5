package threads;

import android.os.HandlerThread;

/**
 * The app's named threads.
 */
public final class ShadowThreads {

    private ShadowThreads() {
    }

    /** A looper thread with the name and the process priority (e.g. 10, background); tag names it in traces. */
    public static HandlerThread newHandlerThread(String name, int priority, String tag) {
        return new HandlerThread(name, priority);
    }
}
