package app.core.main.splash.eyemax;

import android.app.Activity;

/**
 * The full-screen splash that hands over into a detail page's first photo. The splash ad SDK is
 * not here, so no splash ever hands over: the helper only keeps its page's activity.
 */
public class EyemaxSplashHelper {
    public final Activity activity;
    public final boolean fromHome;

    public EyemaxSplashHelper(Activity activity, boolean fromHome) {
        this.activity = activity;
        this.fromHome = fromHome;
    }

    public boolean isSplashShowing() {
        return false;
    }
}
