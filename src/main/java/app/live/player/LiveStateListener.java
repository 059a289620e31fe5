package app.live.player;

/**
 * Told of the live stream's state.
 */
public interface LiveStateListener {
}
