package app.main.core.gamecenter.sogame.playstation.event;

/**
 * A player's voice state changed, for the game (its room and data, JSON).
 */
public class GameVoiceEvent {
    public String gameId;
    public String roomId;
    public String data;
}
