/*
 * Holds the app's private "live_player" SharedPreferences, opened once from the app context when
 * the class is first loaded; it cannot be instantiated.
 */
package app.live.basic.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * The live player's preferences.
 */
public final class LivePlayerPreferences {
    public static final SharedPreferences preferences =
            AppConfig.getAppContext().getSharedPreferences("live_player", Context.MODE_PRIVATE);

    private LivePlayerPreferences() {
    }
}
