package app.base.main.camera.inflate;

/**
 * Runs an inflate task on the inflate executor.
 */
public class InflateRunnable implements Runnable {
    public final AsyncLayoutInflateTask task;

    public InflateRunnable(AsyncLayoutInflateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
