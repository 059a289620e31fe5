package live.core.api;

import app.config.RemoteConfig;
import app.live.core.base.shared.api.LiveEntryApiService;
import app.singleton.SingletonRegistry;

/** The live APIs by what they serve. */
public final class LiveServiceLocator {
    private LiveServiceLocator() {
    }

    public static LiveEntryApiService anchorApi() {
        return SingletonRegistry.get(LiveEntryApiService.class);
    }

    public static LiveEntryApiService voicePartyApi() {
        return SingletonRegistry.get(LiveEntryApiService.class);
    }

    /** The server's switch for the live entry's tips (startup "enableLiveEntryTips"). */
    public static boolean isEntryTipsEnabled() {
        return RemoteConfig.getBoolean("enableLiveEntryTips", false);
    }
}
