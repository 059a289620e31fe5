package app.core.main.gamecenter.sogame.spy.game.model;

/**
 * A who-is-the-spy round: its number, word and speaking order.
 */
public class GameInfo {
    public int round;
    public String word;
    public String[] speakOrder;
}
