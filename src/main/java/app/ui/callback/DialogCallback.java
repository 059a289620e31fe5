/*
 * Callbacks for activity attachment and for string messages, with or without an activity.
 */
package app.ui.callback;

import android.app.Activity;

public interface DialogCallback {
    void onActivityAttached(Activity activity);

    void onActivityMessage(Activity activity, String str);

    void onMessage(String str);
}
