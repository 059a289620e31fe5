package app.live.core.show.common.util;

import android.content.res.Resources;

/**
 * Sizes of the screen the live room is shown on.
 */
public final class LiveDisplayUtils {
    private LiveDisplayUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
