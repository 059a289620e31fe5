package base.config;

import app.config.RemoteConfig;
import app.config.SwitchConfig;

/**
 * The server's config values (the store of {@link RemoteConfig}), for callers that hold them as
 * one object.
 */
public class ConfigStore {

    public static final class Holder {
        public static final ConfigStore INSTANCE = new ConfigStore();
    }

    public static final class ConfigHolder extends SwitchConfig.ConfigHolder {
        public static final ConfigHolder INSTANCE = new ConfigHolder();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return RemoteConfig.getBoolean(key, defaultValue);
    }
}
