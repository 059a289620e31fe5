package app.platform.config.switches;

import app.config.RemoteConfig;
import app.config.SwitchConfig;

/**
 * The server's config values and startup configs (the store of {@link RemoteConfig}).
 */
public final class ConfigManager {

    public static final class ConfigHolder extends SwitchConfig.ConfigHolder {
        public static final ConfigHolder INSTANCE = new ConfigHolder();
    }

    private ConfigManager() {
    }

    public static <T> T get(Class<T> type) {
        return RemoteConfig.getConfig(type);
    }
}
