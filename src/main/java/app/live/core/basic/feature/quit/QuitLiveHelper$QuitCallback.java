package app.live.core.basic.feature.quit;

/**
 * Told when a live room is quit, with the reason it was quit for.
 */
public interface QuitLiveHelper$QuitCallback<T> {
    void onQuit(T reason);
}
