/*
 * Reads device-only settings from the "local_preferences" SharedPreferences file of the app
 * context, looked up again on each call.
 */
package app.framework.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * Settings kept on this device only.
 */
public final class LocalPreferences {
    private LocalPreferences() {
    }

    public static SharedPreferences preferences() {
        return AppConfig.getAppContext().getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent.
        return preferences().getBoolean(key, defaultValue);
    }
}
