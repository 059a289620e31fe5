/*
 * Reads the live entry options: two flags stored in the live preferences, false while unset, and
 * one server switch read from remote config.
 */
package app.mvp.inject.prefs;

import android.content.SharedPreferences;

import live.prefs.LivePrefs;

/** The live entry options' stored values. */
public final class PrefsStore {
    /**
     * This is the same object as LivePrefs.preferences, so values written through it show up in
     * these reads.
     */
    public static final SharedPreferences prefs = LivePrefs.preferences;

    private PrefsStore() {
    }

    public static boolean isTuhaoOffline() {
        return prefs.getBoolean("tuhaoOffline", false);
    }

    /** The server's switch "enableTuhaoOffline". */
    public static boolean isTuhaoOfflineSwitchEnabled() {
        return app.config.RemoteConfig.getBoolean("enableTuhaoOffline", false);
    }

    public static boolean isVoiceCommentEnabled() {
        return prefs.getBoolean("VoiceCommentSwitch", false);
    }
}
