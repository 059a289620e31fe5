package app.main.core.gamecenter.sogame.playstation.event;

/**
 * A player's score changed, for the game (its room and data, JSON).
 */
public class GameScoreEvent {
    public String gameId;
    public String roomId;
    public String data;
}
