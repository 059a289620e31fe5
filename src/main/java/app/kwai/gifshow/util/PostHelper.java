package app.kwai.gifshow.util;

import android.app.Activity;

import base.util.AppEnv;

/**
 * The screen the pages lay out on.
 */
public final class PostHelper {

    private PostHelper() {
    }

    /** Whether the screen is a large one (a tablet or an unfolded device). */
    public static boolean isLargeScreen() {
        return AppEnv.application.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The width of the activity's window in pixels. */
    public static int getWindowWidth(Activity activity) {
        return activity.getWindow().getDecorView().getWidth() > 0
                ? activity.getWindow().getDecorView().getWidth()
                : activity.getResources().getDisplayMetrics().widthPixels;
    }
}
