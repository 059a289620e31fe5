/*
 * Exposes the private "recharge" preferences file, opened once from the app context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * The wallet's preferences: the last amount recharged.
 */
public final class RechargePreferences {
    /**
     * Opened during static initialization, so AppConfig must have its context before first use.
     */
    public static final SharedPreferences PREFERENCES =
            AppConfig.getAppContext().getSharedPreferences("recharge", Context.MODE_PRIVATE);

    private RechargePreferences() {
    }
}
