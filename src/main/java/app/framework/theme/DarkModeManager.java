package app.framework.theme;

import android.app.Activity;

import com.kwai.framework.activitycontext.ActivityContext;

/**
 * Applies the dark mode switch to what is shown: the shown activity is recreated in the new mode.
 */
public class DarkModeManager {
    static final DarkModeManager INSTANCE = new DarkModeManager();

    public static DarkModeManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        Activity activity = ActivityContext.instance.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }
}
