/*
 * Holds the application object AppConfig had when this class was first loaded.
 */
package app.base.utility;

import android.content.Context;

/** The app's context. */
public final class AppContexts {
    private AppContexts() {
    }

    public static Context context = app.runtime.AppConfig.application;
}
