package gamecenter.host.core.record;

import app.core.feature.gamecenter.minigame.record.RecordingManager;

/**
 * The games' screen recordings (kept by RecordingManager).
 */
public final class RecordingHolder {
    public static final RecordingManager INSTANCE = RecordingManager.Holder.INSTANCE;

    private RecordingHolder() {
    }
}
