package app.kwai.framework.config;

import android.content.SharedPreferences;

import base.util.AppEnv;

/**
 * The developer settings: off in a release build; values set on the debug page are kept in the
 * "debug_config" preferences.
 */
public final class DebugConfig {
    public static boolean DEBUG = false;
    public static boolean enabled = false;

    private DebugConfig() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences preferences = AppEnv.application.getSharedPreferences("debug_config", 0);
        return preferences.getString(key, defaultValue);
    }
}
