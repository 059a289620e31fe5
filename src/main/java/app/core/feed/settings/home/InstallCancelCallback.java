package app.core.feed.settings.home;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The install prompt's cancel button: the back press it held goes on, and the activity finishes.
 */
public class InstallCancelCallback implements DialogInterface.OnClickListener {
    public final Activity activity;

    public InstallCancelCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
