/*
 * One private SharedPreferences file named "social", opened when the class is first used, so
 * AppConfig.application must be set by then.
 */
package app.common.social.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * The app's social preferences.
 */
public class SocialPreferences {
    public static final SharedPreferences preferences =
            AppConfig.application.getSharedPreferences("social", Context.MODE_PRIVATE);
}
