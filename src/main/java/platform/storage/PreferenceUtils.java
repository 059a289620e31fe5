/*
 * Reads a boolean from the default shared preferences of AppEnv.application, returning the given
 * default when the key is absent.
 */
package platform.storage;

import android.preference.PreferenceManager;

import base.util.AppEnv;

/** Values kept in the app's default preferences. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(AppEnv.application).getBoolean(key, defaultValue);
    }
}
