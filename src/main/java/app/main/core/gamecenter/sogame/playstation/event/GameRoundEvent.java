package app.main.core.gamecenter.sogame.playstation.event;

/**
 * The game's round changed, for the game (its room and data, JSON).
 */
public class GameRoundEvent {
    public String gameId;
    public String roomId;
    public String data;
}
