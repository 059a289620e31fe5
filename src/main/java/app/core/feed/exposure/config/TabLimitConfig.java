package app.core.feed.exposure.config;

import app.prefs.AppPrefs;

/**
 * How many top tabs the home page shows at most (0 or less: the default of 3).
 */
public final class TabLimitConfig {
    private TabLimitConfig() {
    }

    public static int get() {
        return AppPrefs.preferences.getInt("home_tab_limit", 0);
    }
}
