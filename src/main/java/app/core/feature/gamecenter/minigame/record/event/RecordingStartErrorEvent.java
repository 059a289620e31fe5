package app.core.feature.gamecenter.minigame.record.event;

/**
 * A game's screen recording could not start: the game, the error code and message.
 */
public class RecordingStartErrorEvent {
    public final String gameId;
    public final int code;
    public final String errorMsg;

    public RecordingStartErrorEvent(String gameId, int code, String errorMsg) {
        this.gameId = gameId;
        this.code = code;
        this.errorMsg = errorMsg;
    }
}
