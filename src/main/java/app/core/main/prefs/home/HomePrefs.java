package app.core.main.prefs.home;

import android.content.SharedPreferences;

import app.prefs.provider.PrefsHolder;

/**
 * The home page's preferences (the home type of the tab last switched to).
 */
public final class HomePrefs {
    public static final SharedPreferences preferences = PrefsHolder.getInstance();

    private HomePrefs() {
    }
}
