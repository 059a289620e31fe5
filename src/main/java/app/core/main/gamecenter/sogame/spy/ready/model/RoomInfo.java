package app.core.main.gamecenter.sogame.spy.ready.model;

/**
 * The who-is-the-spy room: id, owner and seats.
 */
public class RoomInfo {
    public String roomId;
    public String ownerId;
    public int seatCount;
}
