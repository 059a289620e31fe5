/*
 * Holds AppConfig.application as it was when this class first loaded.
 */
package app.utility;

import android.content.Context;

import app.runtime.AppConfig;

/**
 * The application's context.
 */
public class GlobalContext {
    public static Context context = AppConfig.application;
}
