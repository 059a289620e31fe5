package app.prefs.provider;

import app.config.RemoteConfig;

/**
 * Hands out the settings objects the server sent at startup, by type: each is kept under its
 * type's name with a small first letter ("backFlowUserInfo"); none when the server sent none.
 */
public final class ServiceProvider {
    private ServiceProvider() {
    }

    public static <T> T get(Class<T> type) {
        String name = type.getSimpleName();
        String key = Character.toLowerCase(name.charAt(0)) + name.substring(1);
        return RemoteConfig.getValue(key, type, null);
    }
}
