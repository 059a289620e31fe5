package app.infra.config.switches;

import app.config.RemoteConfig;

/**
 * The server's switches.
 */
public final class SwitchConfigManager {
    private SwitchConfigManager() {
    }

    /** The one holder of the switches. */
    public enum ConfigHolder {
        INSTANCE;

        public boolean getBoolean(String key, boolean defaultValue) {
            return RemoteConfig.getBoolean(key, defaultValue);
        }
    }
}
