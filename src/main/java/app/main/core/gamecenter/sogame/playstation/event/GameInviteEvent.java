package app.main.core.gamecenter.sogame.playstation.event;

/**
 * An invitation to the game's room, for the game (its room and data, JSON).
 */
public class GameInviteEvent {
    public String gameId;
    public String roomId;
    public String data;
}
