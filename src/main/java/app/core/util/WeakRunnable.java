package app.core.util;

import java.lang.ref.WeakReference;

/**
 * A runnable that holds its target weakly: when it runs after the target is gone, it does nothing.
 */
public abstract class WeakRunnable<T> implements Runnable {
    public final WeakReference<T> activityRef;

    public WeakRunnable(T target) {
        this.activityRef = new WeakReference<>(target);
    }

    /** The work, run only while the target is still alive. */
    public abstract void parseArgs();

    @Override
    public void run() {
        if (this.activityRef.get() != null) {
            parseArgs();
        }
    }
}
