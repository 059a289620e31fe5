/*
 * Keeps one AppConfig wrapping the Application, plus static copies of build and device values that
 * init reads from AppEnv and android.os.Build. Several fields carry the same value under different
 * names. Until init runs, the instance and context fields are null and the string fields are
 * empty. isDebug reads the debuggable flag of the Application's info.
 */
package app.runtime;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import base.util.AppEnv;

/**
 * The app's host context and the build and device values the code reads, taken from
 * {@link AppEnv} when the Application starts.
 */
public final class AppConfig extends ContextWrapper implements AppHost {
    /**
     * Null until init; getInstance, get and getHost all return this same object.
     */
    private static AppConfig sInstance;

    /**
     * These four context fields all hold the same Application after init.
     */
    public static Application application;
    public static Context appContext;
    public static Context sContext;
    public static Context context;
    /**
     * The string fields start empty, so a read before init gives "" rather than null.
     */
    public static String sVersion = "";
    public static String appVersion = "";
    public static String version = "";
    public static String versionName = "";
    public static String brand = "";
    public static String mode = "";
    public static String osName = "";
    public static String phone = "";
    public static String sChannel = "";
    public static String sDeviceId = "";
    public static String sRandomDeviceId = "";
    public static String sModel = "";
    public static String sSystem = "";
    /** The screen type that the follow guide leaves alone. */
    public static int maxLogSize = 2;

    private AppConfig(Context base) {
        super(base);
    }

    /**
     * Must run before any getter or isDebug is used; calling it again replaces the instance and
     * every value.
     */
    public static void init(Application app) {
        sInstance = new AppConfig(app);
        application = app;
        appContext = app;
        sContext = app;
        context = app;
        sVersion = AppEnv.VERSION;
        appVersion = AppEnv.VERSION;
        version = AppEnv.VERSION;
        versionName = AppEnv.VERSION;
        brand = android.os.Build.BRAND;
        mode = AppEnv.MODEL;
        osName = AppEnv.SYSTEM;
        // Always set to an empty string, whatever held it before.
        phone = "";
        sChannel = AppEnv.CHANNEL;
        sDeviceId = AppEnv.DEVICE_ID;
        sRandomDeviceId = AppEnv.DEVICE_ID;
        sModel = AppEnv.MODEL;
        sSystem = AppEnv.SYSTEM;
    }

    public static AppConfig getInstance() {
        return sInstance;
    }

    public static AppConfig get() {
        return sInstance;
    }

    public static AppConfig getHost() {
        return sInstance;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Returns the application field, not appContext, so assigning appContext directly does not
     * change what this or getContext return.
     */
    public static Context getAppContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public Application application() {
        return application;
    }

    /** Whether this is a debug build of the app. */
    @Override
    public boolean isDebug() {
        return isDebugMode();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags: set gives a nonzero result, so true.
     * The application field must already be set by init.
     */
    public boolean isDebugMode() {
        return (application.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
