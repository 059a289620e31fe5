package app.post;

import android.app.Activity;

/**
 * Turns a translucent activity opaque, so the pages under it stop drawing once the user has moved
 * past the first page.
 */
public class ActivityOpacityConverter {
    private final Activity activity;

    public ActivityOpacityConverter(Activity activity) {
        this.activity = activity;
    }

    public boolean convert() {
        return activity != null && !activity.isFinishing() && activity.setTranslucent(false);
    }
}
