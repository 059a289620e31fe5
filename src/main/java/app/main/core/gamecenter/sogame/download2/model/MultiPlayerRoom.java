package app.main.core.gamecenter.sogame.download2.model;

/**
 * A multi-player room whose game starts.
 */
public class MultiPlayerRoom {
    public String roomId;
    public String bizRoomId;
    public String gameId;
}
