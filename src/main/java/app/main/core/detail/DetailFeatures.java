package app.main.core.detail;

import app.prefs.AppPrefs;

/**
 * Switches of the photo pages: whether a punished photo shows why it is limited.
 */
public final class DetailFeatures {
    private DetailFeatures() {
    }

    public static boolean isPunishInfoEnabled() {
        return AppPrefs.preferences.getBoolean("enable_punish_info", true);
    }
}
