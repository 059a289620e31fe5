package app.core.main.gamecenter.sogame.spy.ready.model;

/**
 * A player of the who-is-the-spy room: who, seat, ready.
 */
public class PlayerInfo {
    public String userId;
    public int seat;
    public boolean ready;
}
