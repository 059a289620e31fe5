/*
 * Opens the app's default preferences file, named by NAME, in private mode (0) through the
 * application AppEnv holds.
 */
package app.prefs.provider;

import android.content.SharedPreferences;

import base.util.AppEnv;

/**
 * The app's default preferences store.
 */
public final class PrefsHolder {
    public static final String NAME = "DefaultPreferenceHelper";

    private PrefsHolder() {
    }

    public static SharedPreferences getInstance() {
        return AppEnv.application.getSharedPreferences(NAME, 0);
    }
}
