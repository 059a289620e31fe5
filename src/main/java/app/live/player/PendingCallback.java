package app.live.player;

/**
 * Holds a play request back.
 */
public interface PendingCallback {
}
