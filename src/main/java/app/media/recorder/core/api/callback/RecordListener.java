package app.media.recorder.core.api.callback;

/**
 * Told of a screen recording's start, end (the video's id and file) and failure.
 */
public interface RecordListener {
    void onStart(String gameId);

    void onStop(String gameId, int videoId, String path);

    void onError(String gameId, int code, String message);
}
