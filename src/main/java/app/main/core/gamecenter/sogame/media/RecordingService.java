package app.main.core.gamecenter.sogame.media;

/**
 * The screen recording of the game being recorded, if any.
 */
public class RecordingService {
    public volatile Recorder recorder;
}
