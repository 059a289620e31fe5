/*
 * One private SharedPreferences file named "post", opened when the class is first used, so
 * AppConfig.application must be set by then.
 */
package app.common.post.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * The app's post preferences.
 */
public class PostPreferences {
    public static final SharedPreferences preferences =
            AppConfig.application.getSharedPreferences("post", Context.MODE_PRIVATE);
}
