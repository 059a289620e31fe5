package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game's settings, for the app.
 */
public class GameConfigEvent {
    public String gameId;
    public String config;
}
