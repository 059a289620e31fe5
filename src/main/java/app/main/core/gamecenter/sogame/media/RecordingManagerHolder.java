package app.main.core.gamecenter.sogame.media;

/**
 * The one screen recording service.
 */
public final class RecordingManagerHolder {
    public static final RecordingService instance = new RecordingService();

    private RecordingManagerHolder() {
    }
}
