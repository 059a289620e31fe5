package app.platform.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.availability.AvailabilityChecker;

/**
 * The router plugin: the intent that opens an app link.
 */
public interface RouterPlugin extends AvailabilityChecker {
    Intent createIntent(Context context, Uri uri, boolean inner, boolean newTask);
}
