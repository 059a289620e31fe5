package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * A game's own event, for the app.
 */
public class GameEvent {
    public String gameId;
    public String name;
    public String data;
}
