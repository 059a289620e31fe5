package platform.core.perf.boot.feed;

import app.config.RemoteConfig;

/**
 * Whether the launch keeps the first feed's loading view hidden until the feed answers (the
 * server's "feedLaunchOptimize" switch).
 */
public final class FeedLaunchOptimizer {
    private FeedLaunchOptimizer() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("feedLaunchOptimize", false);
    }
}
