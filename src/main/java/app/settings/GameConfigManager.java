package app.settings;

import app.config.RemoteConfig;

/**
 * The game center's switches from the server's startup config, by name.
 */
public final class GameConfigManager {
    private GameConfigManager() {
    }

    public static int getIntConfig(String key) {
        return RemoteConfig.getInt(key);
    }
}
