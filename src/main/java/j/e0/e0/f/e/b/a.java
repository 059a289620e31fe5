package j.e0.e0.f.e.b;

import app.config.RemoteConfig;

/**
 * The player's settings from the server, by name.
 */
public final class a {
    private a() {
    }

    public static int a(String key, int defaultValue) {
        return RemoteConfig.getInt(key, defaultValue);
    }
}
