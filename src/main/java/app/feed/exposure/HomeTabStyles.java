package app.feed.exposure;

import android.app.Activity;

/**
 * How the home page draws its top tabs for an activity.
 */
public class HomeTabStyles {
    public static HomeTabStyles forActivity(Activity activity) {
        return new HomeTabStyles();
    }
}
