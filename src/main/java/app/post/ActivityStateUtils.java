package app.post;

import android.app.Activity;
import android.content.res.TypedArray;

/**
 * What state an activity is in: gone, in multi-window mode, translucent, on a large screen.
 */
public class ActivityStateUtils {

    /** Null, finishing or destroyed. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isInvalid(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }

    /** Whether the activity's theme makes its window translucent. */
    public static boolean isTranslucent(Activity activity) {
        if (activity == null) {
            return false;
        }
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }

    /** A screen at least 600dp wide in its narrower side. */
    public static boolean isLargeScreen(Activity activity) {
        return activity != null && activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** In multi-window mode the window's top inset changes, so views follow it instead of a fixed value. */
    public static boolean shouldListenInsets(Activity activity) {
        return isInMultiWindowMode(activity);
    }
}
