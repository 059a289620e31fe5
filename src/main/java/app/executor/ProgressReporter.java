package app.executor;

/**
 * Told of a task's progress, from 0 to 100.
 */
public interface ProgressReporter {
    void onProgress(int progress);
}
