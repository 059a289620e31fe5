package app.share;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/** The share settings the server handed the app (such as the publish page's business link card). */
public final class SharePreferenceHolder {
    public static final SharedPreferences preferences =
            AppConfig.getAppContext().getSharedPreferences("share_preferences", Context.MODE_PRIVATE);

    private SharePreferenceHolder() {
    }
}
