package app.live.core.common.helper;

import app.base.main.media.cover.CoverInfo;
import app.config.RemoteConfig;
import app.live.core.base.common.cover.cache.LiveEntryCache;
import app.singleton.SingletonRegistry;

/** The live entry's helpers: voice live on, a room joined, the cover kept. */
public final class LiveHelper {
    private LiveHelper() {
    }

    /** The server's switch "enableVoiceLive". */
    public static boolean isVoiceLiveEnabled() {
        return RemoteConfig.getBoolean("enableVoiceLive", false);
    }

    public static boolean isInRoom(Object roomInfo) {
        return roomInfo != null;
    }

    /** The cover the entry keeps, or null. */
    public static CoverInfo getCoverInfo() {
        java.io.File cover = SingletonRegistry.get(LiveEntryCache.class).getCoverFile();
        return cover == null || !cover.exists() ? null : new CoverInfo(cover);
    }
}
