package gamecenter.host.core.record.event;

/**
 * A game's screen recording stopped: the video's id, the code (1 recorded; -10014 nothing was
 * recording), its message, and whether it stopped by itself (the game's page went away) rather
 * than at the game's request.
 */
public class RecordingStopEvent {
    public String gameId;
    public int videoId;
    public int errorCode;
    public String errorMsg;
    public boolean isAutoStop;
}
