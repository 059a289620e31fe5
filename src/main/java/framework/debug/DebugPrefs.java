/*
 * Read-only static accessors; nothing here writes these preferences.
 */
package framework.debug;

import android.content.SharedPreferences;

import base.util.AppEnv;

/**
 * The values set on the developer settings page, kept in the "debug_config" preferences.
 */
public final class DebugPrefs {

    private DebugPrefs() {
    }

    /**
     * Fetched again on each read; mode 0 is MODE_PRIVATE, and Android caches the instance per
     * name.
     */
    private static SharedPreferences preferences() {
        return AppEnv.application.getSharedPreferences("debug_config", 0);
    }

    /**
     * A missing key gives defaultValue, and a value stored under another type throws
     * ClassCastException.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }
}
