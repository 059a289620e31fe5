package app.photodetail.config;

import app.config.RemoteConfig;

/** The server's switch for the small window: the video shrinks into the space above a window rising over its page. */
public final class SmallWindowConfig {
    private SmallWindowConfig() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("enableThanosSmallWindow", false);
    }
}
