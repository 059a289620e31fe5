package app.gamezone;

import android.content.SharedPreferences;

import app.GameSdk;

/**
 * The game zone's own settings: whether the home shows every game's tab or only the user's, and
 * the home's switch.
 */
public final class GameZoneConfig {
    public static final SharedPreferences preferences = GameSdk.appContext.getSharedPreferences("sydabex", 0);
    public static final SharedPreferences prefs = preferences;

    private GameZoneConfig() {
    }

    public static boolean isSwitchEnabled() {
        return preferences.getBoolean("switch_enabled", true);
    }

    public static boolean isShowAllGames() {
        return preferences.getBoolean("show_all_games", false);
    }

    public static void setShowAllGames(boolean showAll) {
        preferences.edit().putBoolean("show_all_games", showAll).apply();
    }
}
