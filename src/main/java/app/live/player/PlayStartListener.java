package app.live.player;

/**
 * Told when the live player starts playing and when it was released.
 */
public interface PlayStartListener {
    void onPlayStarted();

    void onPlayReleased();
}
