package app.config;

/**
 * The client's feature switches, read from the same store as {@link RemoteConfig}.
 */
public class SwitchConfig {

    /** The switches, for callers that hold them as one object. */
    public static final class ConfigHolder {
        public static final ConfigHolder INSTANCE = new ConfigHolder();

        public boolean getBoolean(String key, boolean defaultValue) {
            return RemoteConfig.getBoolean(key, defaultValue);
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
