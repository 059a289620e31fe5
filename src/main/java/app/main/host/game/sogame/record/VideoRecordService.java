package app.main.host.game.sogame.record;

/**
 * The games' screen recording service, whose recordings RecordingManager keeps.
 */
public final class VideoRecordService {
    private VideoRecordService() {
    }

    /** The recordings' keeper. */
    public static final class RecordingManager {
        public static final app.core.feature.gamecenter.minigame.record.RecordingManager INSTANCE =
                app.core.feature.gamecenter.minigame.record.RecordingManager.Holder.INSTANCE;

        private RecordingManager() {
        }
    }
}
