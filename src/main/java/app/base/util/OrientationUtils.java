/*
 * Reports whether a given activity, or else the framework's current activity, is in landscape
 * orientation.
 */
package app.base.util;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwai.framework.activitycontext.ActivityContext;

/** Whether the screen is in landscape. */
public final class OrientationUtils {
    private OrientationUtils() {
    }

    public static boolean isLandscape(Activity activity) {
        // A null activity counts as not landscape, so the no-argument form is false when there is
        // no current activity.
        return activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The current activity's orientation. */
    public static boolean isLandscape() {
        return isLandscape(ActivityContext.instance.getCurrentActivity());
    }
}
