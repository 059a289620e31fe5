package app.kwai.gifshow.util;

import android.app.Activity;

import base.util.AppEnv;

/**
 * The screen the pages lay out on, and the reduce state a card's long press resets.
 */
public final class PostHelper {

    private PostHelper() {
    }

    /** A reduce starts from a card: no reduce popup counts as open any more. */
    public static void resetState() {
        lib.base.app.reduce.helper.ReduceSettings.setReduceState(false);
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
