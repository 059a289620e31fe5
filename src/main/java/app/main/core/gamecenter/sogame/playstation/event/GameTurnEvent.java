package app.main.core.gamecenter.sogame.playstation.event;

/**
 * The turn passed to a player, for the game (its room and data, JSON).
 */
public class GameTurnEvent {
    public String gameId;
    public String roomId;
    public String data;
}
