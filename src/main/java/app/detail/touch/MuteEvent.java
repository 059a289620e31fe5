package app.detail.touch;

/**
 * Asks the players to mute or unmute.
 */
public class MuteEvent {
    public enum MuteAction {
        MUTE,
        UN_MUTE
    }

    public final MuteAction action;

    public MuteEvent(MuteAction action) {
        this.action = action;
    }
}
