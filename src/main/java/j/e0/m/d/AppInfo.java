package j.e0.m.d;

import android.app.Application;

import app.runtime.AppConfig;

/**
 * The app: its Application and whether it is a debug build.
 */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo get() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return AppConfig.getApplication();
    }

    /** A debug build. */
    public boolean isDebug() {
        return AppConfig.getInstance() != null && AppConfig.getInstance().isDebug();
    }
}
