package app.core.base.task.queue;

/** Runs work one after another on its thread until cancelled. */
public interface RequestProcessor {
    void submit(Runnable task);

    void cancel();
}
