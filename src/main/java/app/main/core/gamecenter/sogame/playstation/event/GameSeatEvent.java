package app.main.core.gamecenter.sogame.playstation.event;

/**
 * A player took or left a seat, for the game (its room and data, JSON).
 */
public class GameSeatEvent {
    public String gameId;
    public String roomId;
    public String data;
}
