package app.live.player;

/**
 * Told of the live stream's events.
 */
public interface LiveEventCallback {
}
