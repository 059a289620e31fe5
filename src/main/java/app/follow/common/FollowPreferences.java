package app.follow.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * The follow tab's preferences: the guides shown and the selector mode chosen.
 */
public final class FollowPreferences {
    public static final SharedPreferences preferences =
            AppConfig.getApplication().getSharedPreferences("FollowPreferences", Context.MODE_PRIVATE);

    private FollowPreferences() {
    }
}
