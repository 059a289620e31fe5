package app.event;

import android.app.Activity;

/**
 * Posted on the event bus when one of the app's activities is created.
 */
public class ActivityEvent {
    public final Activity activity;

    public ActivityEvent(Activity activity) {
        this.activity = activity;
    }
}
