package app.main.core.gamecenter.sogame.playstation.event;

/**
 * The game's matching moved on, for the game (its room and data, JSON).
 */
public class GameMatchEvent {
    public String gameId;
    public String roomId;
    public String data;
}
