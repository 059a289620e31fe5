package app.main.core.gamecenter.sogame.playstation.event;

/**
 * A chat message in the game's room, for the game (its room and data, JSON).
 */
public class GameChatEvent {
    public String gameId;
    public String roomId;
    public String data;
}
