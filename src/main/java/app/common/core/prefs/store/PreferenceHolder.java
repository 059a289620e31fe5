package app.common.core.prefs.store;

import android.content.SharedPreferences;

import app.prefs.provider.PrefsHolder;

/**
 * The app's default preferences store ({@link PrefsHolder}) under the names its callers use, and
 * the values they read through it.
 */
public final class PreferenceHolder {
    public static final SharedPreferences preferences = PrefsHolder.getInstance();
    public static final SharedPreferences prefs = preferences;
    public static final SharedPreferences sPreferences = preferences;
    public static final SharedPreferences PREFERENCES = preferences;
    public static final SharedPreferences sharedPreferences = preferences;

    private PreferenceHolder() {
    }

    /** The KTV tuning panel's tab the user chose last (its button's view id), 0 when none. */
    public static int getKtvTuningTab() {
        return preferences.getInt("ktv_tuning_tab", 0);
    }

    public static boolean isCompactLyricLayout() {
        return preferences.getBoolean("ktv_compact_lyric_layout", false);
    }

    /** The template engine's argument config, "" when none was stored. */
    public static String getArgConfig() {
        return preferences.getString("arg_config", "");
    }
}
