package app.config;

/**
 * The client's feature switches, read from the same store as {@link RemoteConfig}.
 */
public class SwitchConfig {

    /** The switches, for callers that hold them as one object. */
    public static class ConfigHolder {
        public static final ConfigHolder INSTANCE = new ConfigHolder();

        public boolean getBoolean(String key, boolean defaultValue) {
            return RemoteConfig.getBoolean(key, defaultValue);
        }

        public int getIntValue(String key, int defaultValue) {
            return RemoteConfig.getInt(key, defaultValue);
        }

        public long getLong(String key, long defaultValue) {
            return RemoteConfig.getLong(key, defaultValue);
        }

        /** The value kept as JSON under the key, read as the type; the default when absent. */
        public <T> T getValue(String key, Class<T> type, T defaultValue) {
            return RemoteConfig.getValue(key, type, defaultValue);
        }

        public <T> T get(String key, Class<T> type, T defaultValue) {
            return RemoteConfig.getValue(key, type, defaultValue);
        }
    }

    public static boolean getBoolean(String key) {
        return RemoteConfig.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return RemoteConfig.getBoolean(key, defaultValue);
    }

    /** Whether the nearby page shows its bubbles. */
    public static boolean isBubbleEnabled() {
        return RemoteConfig.getBoolean("enableNearbyBubble", false);
    }

    public boolean isEnabled(String key) {
        return RemoteConfig.getBoolean(key, false);
    }
}
