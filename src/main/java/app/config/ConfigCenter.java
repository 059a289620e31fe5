package app.config;

/**
 * The server's config values and startup configs (the store of {@link RemoteConfig}).
 */
public final class ConfigCenter {

    public static final class ConfigHolder extends SwitchConfig.ConfigHolder {
        public static final ConfigHolder INSTANCE = new ConfigHolder();
    }

    private ConfigCenter() {
    }

    public static <T> T get(Class<T> type) {
        return RemoteConfig.getConfig(type);
    }
}
