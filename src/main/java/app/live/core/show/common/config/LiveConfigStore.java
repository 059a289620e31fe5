package app.live.core.show.common.config;

import app.config.RemoteConfig;

/**
 * The live room's switches: the server's value from the remote config, else the switch's default.
 */
public class LiveConfigStore {
    public boolean getConfig(LiveConfigKey key) {
        return RemoteConfig.getBoolean(key.key, key.defaultValue);
    }
}
