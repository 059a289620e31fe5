package app.prefs;

import android.content.SharedPreferences;

import app.prefs.provider.PrefsHolder;

/**
 * The home's preferences, in the app's default store.
 */
public final class AppPrefs {
    public static final SharedPreferences preferences = PrefsHolder.getInstance();
    public static final SharedPreferences prefs = preferences;

    private AppPrefs() {
    }

    /** Whether back on a home feed refreshes it. */
    /** The text of the bubble that welcomes the user back to the app (kept under back_to_app_bubble_text). */
    public static String getBackToAppBubbleText() {
        return preferences.getString("back_to_app_bubble_text", "");
    }

    /** The user's hot channels, in the order they put them. */
    public static void saveHotChannels(java.util.List<?> channels) {
        preferences.edit().putString("hot_channels", new com.google.gson.Gson().toJson(channels)).apply();
    }

    /** The nearby tab is switched off (by the user or the server's "disableNearbyTab"). */
    /** Whether the album bubble may show in the alternate home mode (on unless the user turned it off). */
    public static boolean isAlbumBubbleEnabled() {
        return preferences.getBoolean("album_bubble_enabled", true);
    }

    public static boolean isNearbyTabDisabled() {
        return preferences.getBoolean("disableNearbyTab", false);
    }

    public static boolean isBackRefreshEnabled() {
        return preferences.getBoolean("back_refresh_enabled", false);
    }

    /** Whether back on the home page also goes to its current feed. */
    public static boolean shouldDelegateBack() {
        return preferences.getBoolean("delegate_back_enabled", false);
    }

    /** The home's local tab is hidden (switched off as the nearby tab is). */
    public static boolean isLocalTabHidden() {
        return isNearbyTabDisabled();
    }

    /** The user hid the pendants. */
    public static boolean isPendantHidden() {
        return preferences.getBoolean("pendant_hidden", false);
    }
}
