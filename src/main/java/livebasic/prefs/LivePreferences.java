package livebasic.prefs;

import app.prefs.provider.FilterPreferences;

/** The anchor's live settings kept on the device. */
public class LivePreferences {
    /** Beauty is on unless the anchor last took it off (FilterPreferences' "beauty_closed"). */
    public static boolean isBeautyOpen() {
        return !FilterPreferences.preferences.getBoolean("beauty_closed", false);
    }
}
