package app.kit.game.theme.mode;

import android.content.res.Configuration;

import app.GameSdk;

/**
 * Whether the game pages show their light theme: the app is not in night mode.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static boolean isLightMode() {
        int mode = GameSdk.appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode != Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether the app shows its night theme. */
    public static boolean isDarkMode() {
        int mode = app.runtime.AppConfig.getApplication().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
