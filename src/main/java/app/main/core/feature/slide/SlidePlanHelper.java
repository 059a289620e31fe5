package app.main.core.feature.slide;

import app.config.RemoteConfig;

/**
 * Whether the slide-play home is on (the server's "thanosHomeType").
 */
public final class SlidePlanHelper {
    private SlidePlanHelper() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getInt("thanosHomeType", 0) > 0;
    }
}
