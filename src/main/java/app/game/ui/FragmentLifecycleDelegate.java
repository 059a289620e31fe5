package app.game.ui;

/**
 * What a game center page hands its lifecycle to once the game SDK is hosted.
 */
public interface FragmentLifecycleDelegate {
}
