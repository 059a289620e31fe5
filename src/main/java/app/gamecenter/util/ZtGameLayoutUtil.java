package app.gamecenter.util;

import app.GameSdk;
import app.utility.ScreenUtils;

/**
 * Where the game pages place their title bars: below the status bar.
 */
public final class ZtGameLayoutUtil {
    private ZtGameLayoutUtil() {
    }

    public static int getTitleBarTopMargin() {
        return ScreenUtils.getStatusBarHeight(GameSdk.appContext);
    }
}
