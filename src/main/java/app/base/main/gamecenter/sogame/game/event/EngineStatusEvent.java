package app.base.main.gamecenter.sogame.game.event;

/**
 * An engine's install state changed (1 installed, 0 not).
 */
public class EngineStatusEvent {
    public final int engineType;
    public final int status;

    public EngineStatusEvent(int engineType, int status) {
        this.engineType = engineType;
        this.status = status;
    }
}
