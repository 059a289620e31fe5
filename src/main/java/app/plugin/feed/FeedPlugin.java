package app.plugin.feed;

import app.config.RemoteConfig;

/**
 * The feed plugin: available when the server's startup config turns on "feedPlugin".
 */
public class FeedPlugin {
    public boolean isAvailable() {
        return RemoteConfig.getBoolean("feedPlugin", false);
    }
}
