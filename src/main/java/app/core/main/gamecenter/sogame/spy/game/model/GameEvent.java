package app.core.main.gamecenter.sogame.spy.game.model;

/**
 * Something that happened in a who-is-the-spy round: its type and content.
 */
public class GameEvent {
    public int type;
    public String content;
}
