package app.core.feature.gamecenter.minigame.engine.model;

/**
 * The app's answer to a game's query: whether it is on (supported), and the error code if not.
 */
public class PlayStationResult {
    public boolean on;
    public int code;
}
