/*
 * Gives the default preferences store from PrefsHolder, captured once when the class loads.
 */
package app.prefs.defaults;

import android.content.SharedPreferences;

import app.prefs.provider.PrefsHolder;

/**
 * The app's default preferences store ({@link PrefsHolder}).
 */
public final class DefaultPrefs {
    public static final SharedPreferences preferences = PrefsHolder.getInstance();

    private DefaultPrefs() {
    }

    /**
     * Returns the same instance the preferences field holds.
     */
    public static SharedPreferences get() {
        return preferences;
    }
}
