package app.main.core.gamecenter.sogame.playstation.event;

/**
 * A player's info changed, for the game (its room and data, JSON).
 */
public class GameUserEvent {
    public String gameId;
    public String roomId;
    public String data;
}
