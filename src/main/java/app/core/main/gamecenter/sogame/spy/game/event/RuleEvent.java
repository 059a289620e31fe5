package app.core.main.gamecenter.sogame.spy.game.event;

/**
 * The who-is-spy room's ready state (1 ready).
 */
public class RuleEvent {
    public final int readyState;

    public RuleEvent(int readyState) {
        this.readyState = readyState;
    }
}
