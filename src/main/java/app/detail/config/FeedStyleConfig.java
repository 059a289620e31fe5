package app.detail.config;

import app.config.RemoteConfig;

/**
 * Whether the home feeds use the single-column feed style (the server's "feedStyleEnabled"),
 * in place of the two-column grid.
 */
public final class FeedStyleConfig {
    private FeedStyleConfig() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("feedStyleEnabled", false);
    }
}
