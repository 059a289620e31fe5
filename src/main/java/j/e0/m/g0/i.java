package j.e0.m.g0;

import app.config.RemoteConfig;

/**
 * The server's switches, by name.
 */
public final class i {
    private i() {
    }

    public static boolean a(String key, boolean defaultValue) {
        return RemoteConfig.getBoolean(key, defaultValue);
    }

    public static int a(String key, int defaultValue) {
        return RemoteConfig.getInt(key, defaultValue);
    }
}
