/*
 * Gives static access to the app-private "live" SharedPreferences, opened at class load, with
 * typed getters and a setter for single keys.
 */
package live.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/** The anchor's live preferences. */
public final class LivePrefs {
    public static final SharedPreferences preferences =
            AppConfig.getHost().getContext().getSharedPreferences("live", Context.MODE_PRIVATE);

    private LivePrefs() {
    }

    /**
     * Tells whether the tuhaoOffline key was ever stored, which separates an explicit false from
     * the default false of isTuhaoOffline.
     */
    public static boolean hasTuhaoOffline() {
        return preferences.contains("tuhaoOffline");
    }

    public static boolean isTuhaoOffline() {
        return preferences.getBoolean("tuhaoOffline", false);
    }

    /**
     * apply() writes to disk asynchronously, but the new value is readable from preferences at
     * once.
     */
    public static void setAudienceEnterRoomNotify(boolean notify) {
        preferences.edit().putBoolean("audienceEnterRoomNotify", notify).apply();
    }

    public static boolean isVoiceCommentAllowed() {
        // Defaults to true while the key is absent.
        return preferences.getBoolean("VoiceCommentSwitch", true);
    }
}
