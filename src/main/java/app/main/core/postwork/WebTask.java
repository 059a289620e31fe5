package app.main.core.postwork;

/** Told of the progress of a background work, such as an upload or a web page's task. */
public interface WebTask {
    default void onProgress(String workId, float progress) {
    }

    default void onStatusChanged(String workId, int status) {
    }
}
