package app.ad.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Installs a downloaded ad app through the system's package installer. */
public final class AdInstallHandler {
    public static final AdInstallHandler INSTANCE = new AdInstallHandler();

    public void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
