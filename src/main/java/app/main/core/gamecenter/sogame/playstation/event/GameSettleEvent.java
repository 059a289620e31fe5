package app.main.core.gamecenter.sogame.playstation.event;

/**
 * The game was settled, for the game (its room and data, JSON).
 */
public class GameSettleEvent {
    public String gameId;
    public String roomId;
    public String data;
}
