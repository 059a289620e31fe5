package app.main.core.gamecenter.sogame.playstation.event;

/**
 * A player of the room is ready or not, for the game (its room and data, JSON).
 */
public class GameReadyEvent {
    public String gameId;
    public String roomId;
    public String data;
}
