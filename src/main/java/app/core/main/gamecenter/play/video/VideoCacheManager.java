package app.core.main.gamecenter.play.video;

import app.core.feature.gamecenter.minigame.record.RecordingManager;

/**
 * The games' recorded videos (kept by RecordingManager).
 */
public final class VideoCacheManager {
    private VideoCacheManager() {
    }

    /** The keeper. */
    public static final class Holder {
        public static final RecordingManager INSTANCE = RecordingManager.Holder.INSTANCE;

        private Holder() {
        }
    }
}
