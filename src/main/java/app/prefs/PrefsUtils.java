/*
 * Writes one int preference through a fresh editor, committed with apply so the call returns
 * before the disk write.
 */
package app.prefs;

import android.content.SharedPreferences;

/** Preferences written in one call. */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static void applyInt(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
