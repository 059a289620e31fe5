package app.framework.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Routes the app's intent URIs (kwai://..., ks://...) to the screen that handles them: the
 * activity whose intent filter in the manifest matches the URI.
 */
public class UriRouter {

    public Intent createIntent(Context context, Uri uri) {
        return createIntent(context, uri, true, false);
    }

    /**
     * An intent that opens the URI, or null when no screen handles it. With inApp only this app's
     * screens are considered; newTask starts it in a new task.
     */
    public Intent createIntent(Context context, Uri uri, boolean inApp, boolean newTask) {
        if (context == null || uri == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (inApp) {
            intent.setPackage(context.getPackageName());
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The app's own screen for the URI, with its component set, or null.
     */
    public Intent resolveIntent(Context context, Uri uri) {
        Intent intent = createIntent(context, uri, true, false);
        if (intent != null) {
            intent.setComponent(intent.resolveActivity(context.getPackageManager()));
        }
        return intent;
    }
}
