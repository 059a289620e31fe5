package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game's screen recording was made ready (code 1) or can't be (the error code).
 */
public class RecordingCreatedEvent {
    public final int code;
    public final String msg;

    public RecordingCreatedEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
