package app.config;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import base.util.AppEnv;

/**
 * The server's switches and numbers for this client, kept in the "remote_config" preferences
 * (where the config answer stores them); a key that was never sent reads as its default.
 */
public final class RemoteConfig {
    public static final String PREFERENCES = "remote_config";
    private static final Gson GSON = new Gson();

    private RemoteConfig() {
    }

    public static SharedPreferences preferences() {
        return AppEnv.application.getSharedPreferences(PREFERENCES, 0);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = preferences().getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static boolean isEnabled(String key) {
        return getBoolean(key, false);
    }

    public static int getInt(String key) {
        String value = preferences().getString(key, null);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value stored as JSON under the key, read as the type; the default when absent. */
    public static <T> T getValue(String key, Class<T> type, T defaultValue) {
        String value = preferences().getString(key, null);
        return value == null ? defaultValue : GSON.fromJson(value, type);
    }

    /** Stores the value as the server sent it (JSON text). */
    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        String value = preferences().getString(key, null);
        try {
            return value == null ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        String value = preferences().getString(key, null);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The startup config of the type, kept as JSON under the type's simple name; null when absent. */
    public static <T> T getConfig(Class<T> type) {
        return getValue(type.getSimpleName(), type, null);
    }
}
