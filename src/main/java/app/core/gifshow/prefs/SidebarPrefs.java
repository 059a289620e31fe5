/*
 * Holds the side menu's private preferences file named "sidebar", opened once when the class first
 * loads.
 */
package app.core.gifshow.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/** The side menu's preferences. */
public final class SidebarPrefs {
    public static final SharedPreferences PREFERENCES = AppConfig.getAppContext().getSharedPreferences("sidebar", Context.MODE_PRIVATE);

    private SidebarPrefs() {
    }
}
