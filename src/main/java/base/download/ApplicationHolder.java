package base.download;

import android.content.Context;

import app.runtime.AppConfig;

/** The app's context, for the download and ad helpers. */
public final class ApplicationHolder {
    public static Context sContext = AppConfig.getAppContext();

    private ApplicationHolder() {
    }
}
