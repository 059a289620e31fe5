package j.e0.m.d;

import android.app.Application;

import app.runtime.AppConfig;

/**
 * The app: its Application and whether it is a debug build.
 */
public final class a {
    private static final a INSTANCE = new a();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public static Application b() {
        return AppConfig.getApplication();
    }

    /** A debug build. */
    public boolean c() {
        return AppConfig.getInstance() != null && AppConfig.getInstance().isDebug();
    }
}
