package live.config;

import app.config.RemoteConfig;
import app.config.SwitchConfig;

/**
 * The server's config values and the live startup configs (the store of {@link RemoteConfig}).
 */
public final class ConfigHolder extends SwitchConfig.ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
    }

    public static <T> T get(Class<T> type) {
        return RemoteConfig.getConfig(type);
    }

    public static <T> T getConfig(Class<T> type) {
        return RemoteConfig.getConfig(type);
    }
}
