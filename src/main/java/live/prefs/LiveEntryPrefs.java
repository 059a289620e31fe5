/*
 * Holds the app-private "live_entry" SharedPreferences, opened once when the class is first
 * loaded.
 */
package live.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/** The live entry's preferences. */
public final class LiveEntryPrefs {
    public static final SharedPreferences preferences =
            AppConfig.getHost().getContext().getSharedPreferences("live_entry", Context.MODE_PRIVATE);

    private LiveEntryPrefs() {
    }
}
