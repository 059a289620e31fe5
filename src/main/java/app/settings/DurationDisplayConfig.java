package app.settings;

import app.config.RemoteConfig;

/** Whether a long video's duration is shown over its preview (the remote switch "showVideoDuration"). */
public final class DurationDisplayConfig {
    private DurationDisplayConfig() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("showVideoDuration", false);
    }
}
