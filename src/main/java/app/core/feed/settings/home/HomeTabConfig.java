package app.core.feed.settings.home;

import com.smile.gifmaker.R;

import app.prefs.AppPrefs;

/**
 * The home page's tab config: its layout, the tab config saved from the server (empty until one
 * arrives) and the initial tab it last opened on.
 */
public final class HomeTabConfig {
    private HomeTabConfig() {
    }

    public static int getHomeLayoutResId() {
        return R.layout.home_tab_host_fragment;
    }

    public static String getSavedTabConfig() {
        return AppPrefs.preferences.getString("home_tab_config", "");
    }

    /** Keeps the tab the home newly opens on, with the one it opened on before. */
    public static void onInitialTabChanged(String newTabId, String oldTabId) {
        AppPrefs.preferences.edit().putString("home_initial_tab", newTabId)
                .putString("home_previous_initial_tab", oldTabId).apply();
    }
}
