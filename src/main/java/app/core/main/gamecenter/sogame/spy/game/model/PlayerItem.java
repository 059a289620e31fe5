package app.core.main.gamecenter.sogame.spy.game.model;

/**
 * A player of a who-is-the-spy round: who, seat, alive, votes.
 */
public class PlayerItem {
    public String userId;
    public int seat;
    public boolean alive;
    public int votes;
}
