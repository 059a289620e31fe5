package app.live.player;

/**
 * Told when the live stream ended.
 */
public interface CompletionCallback {
    void onCompletion();
}
