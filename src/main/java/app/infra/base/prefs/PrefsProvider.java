package app.infra.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/** The app's preference files by what they keep. */
public final class PrefsProvider {
    private PrefsProvider() {
    }

    /** What the user did with the tags of captions. */
    public static SharedPreferences getTagPrefs() {
        return AppConfig.getAppContext().getSharedPreferences("tag", Context.MODE_PRIVATE);
    }
}
