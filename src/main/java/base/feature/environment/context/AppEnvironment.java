/*
 * One shared instance whose getContext reads AppEnv.application on every call, so it returns
 * whatever that field holds at the time.
 */
package base.feature.environment.context;

import android.content.Context;

import base.util.AppEnv;

/** The app's running environment: its application context. */
public class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    public static AppEnvironment get() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppEnv.application;
    }
}
