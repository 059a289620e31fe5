package app.main.core.gamecenter.sogame.playstation.event;

/**
 * The game's time ticked, for the game (its room and data, JSON).
 */
public class GameTimeEvent {
    public String gameId;
    public String roomId;
    public String data;
}
