package app.ad.sdk;

import android.content.Context;

/** Shows the ad SDK's messages as the app's toasts. */
public final class AdToastHandler {
    public static final AdToastHandler INSTANCE = new AdToastHandler();

    public void show(Context context, String message) {
        AdSdkHelper.showMessage(context, message);
    }
}
