/*
 * Each click writes the page name and the clicked view's id to the Android log under the ClickLog
 * tag, then runs the action.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Logs a click on a page's view, then runs the page's action.
 */
public class LoggingClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String pageName;
    public final Runnable action;

    public LoggingClickListener(Activity activity, String pageName, Runnable action) {
        this.activity = activity;
        this.pageName = pageName;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Log.i("ClickLog", pageName + " click " + view.getId());
        // A null action leaves the listener only logging the click.
        if (action != null) {
            action.run();
        }
    }
}
