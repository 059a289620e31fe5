/*
 * Runnable base whose run calls execute and discards anything thrown, errors included.
 */
package app.thread;

@Deprecated
public abstract class SafeRunnable implements Runnable {
    public abstract void execute();

    public final void run() {
        try {
            execute();
        } catch (Throwable th) {
        }
    }
}
