/*
 * Holds the Application and the device, build and channel values as static fields that init fills
 * in. MODEL and SYSTEM come from Build when the class loads. Until init runs, the context fields
 * are null, CHANNEL, DEVICE_ID and VERSION are empty, and getContext and getApplication return
 * null. get and getHost both return the same instance, whose getters read the static application
 * field.
 */
package base.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * The app's environment: the Application and the device, build and channel values the code
 * reads. The Application sets it up first thing in its onCreate.
 */
public final class AppEnv {
    private static final AppEnv INSTANCE = new AppEnv();

    /**
     * All five context fields hold the same Application after init.
     */
    public static Application application;
    public static Application APP_CONTEXT;
    public static Context CONTEXT;
    public static Context appContext;
    public static Context sContext;
    public static String CHANNEL = "";
    public static String DEVICE_ID = "";
    public static String MODEL = Build.MODEL;
    public static String SYSTEM = "ANDROID_" + Build.VERSION.RELEASE;
    public static String VERSION = "";

    private AppEnv() {
    }

    @SuppressLint("HardwareIds")
    public static void init(Application app) {
        application = app;
        APP_CONTEXT = app;
        CONTEXT = app;
        appContext = app;
        sContext = app;
        CHANNEL = "DEFAULT";
        // ANDROID_ID can be null, so the id is then just the prefix "ANDROID_".
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        DEVICE_ID = "ANDROID_" + (androidId == null ? "" : androidId);
        // A failed package lookup or a null versionName leaves VERSION empty instead of failing
        // init.
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            VERSION = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            VERSION = "";
        }
    }

    public static AppEnv get() {
        return INSTANCE;
    }

    public static AppEnv getHost() {
        return INSTANCE;
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }
}
