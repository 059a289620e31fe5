package framework.switches;

import app.config.RemoteConfig;

/** The server's switches, as the app holds them (the same store as the startup config's). */
public final class SwitchConfigs {
    private SwitchConfigs() {
    }

    public static final class ConfigHolder {
        public static final ConfigHolder INSTANCE = new ConfigHolder();

        public boolean getBoolean(String key, boolean defaultValue) {
            return RemoteConfig.getBoolean(key, defaultValue);
        }
    }
}
