/*
 * Opens the system installer for a downloaded APK by wrapping the file in a content URI from the
 * app's FileProvider and viewing it as a package archive.
 */
package app.ad.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Installs a downloaded ad app through the system's package installer. */
public final class AdInstallHandler {
    public static final AdInstallHandler INSTANCE = new AdInstallHandler();

    public void install(Context context, File apk) {
        // The authority must match the app's declared provider; a file outside the provider's
        // paths makes getUriForFile throw IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets it
        // open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
