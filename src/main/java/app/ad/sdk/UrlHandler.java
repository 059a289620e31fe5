/*
 * Opens any link with a view intent, in a new task so a non-activity context can start it.
 */
package app.ad.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an ad's link. */
public class UrlHandler {
    public void open(Context context, String url) {
        // A link that no app handles makes startActivity throw ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
