/*
 * Reads debug settings from the app's private shared preferences file "debug_preferences", opened
 * through the application context on every call, so each read sees the latest stored value; a
 * missing key yields the caller's default.
 */
package app.infra.storage.prefs;

import android.content.Context;

import app.runtime.AppConfig;

/**
 * The developer's debug settings kept on the device.
 */
public final class DebugPreferences {
    private DebugPreferences() {
    }

    public static String getString(String key, String defaultValue) {
        return AppConfig.getAppContext().getSharedPreferences("debug_preferences", Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return AppConfig.getAppContext().getSharedPreferences("debug_preferences", Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }
}
