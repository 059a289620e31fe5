/*
 * Reads developer settings from the app context's private "developer_settings" SharedPreferences,
 * fetched again on each call.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * The developer settings that the app keeps on the device.
 */
public final class SettingsStore {
    private SettingsStore() {
    }

    private static SharedPreferences preferences() {
        return AppConfig.getAppContext().getSharedPreferences("developer_settings", Context.MODE_PRIVATE);
    }

    /**
     * The defaultValue comes back when the key is absent.
     */
    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}
