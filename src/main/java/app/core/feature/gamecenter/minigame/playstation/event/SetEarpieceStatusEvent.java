package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game turns its chat room's sound on or off.
 */
public class SetEarpieceStatusEvent {
    public boolean on;
    public String gameId;
    public String chatRoomId;
    public boolean needCache;
}
