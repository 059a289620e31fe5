package app.main.core.gamecenter.sogame.playstation.event;

/**
 * The game's result, for the game (its room and data, JSON).
 */
public class GameResultEvent {
    public String gameId;
    public String roomId;
    public String data;
}
