package app.local.home;

import android.content.SharedPreferences;

import app.prefs.AppPrefs;

/**
 * The local page's preferences: when the user last roamed to another city (0 never), the cities
 * kept, the last move tip.
 */
public final class RoamingPrefs {
    public static final SharedPreferences preferences = AppPrefs.preferences;
    public static final SharedPreferences prefs = preferences;

    private RoamingPrefs() {
    }

    public static long getRoamTimestamp() {
        return preferences.getLong("home_local_page_roam_city_timestamp", 0L);
    }
}
