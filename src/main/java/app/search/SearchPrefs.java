package app.search;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/** The search pages' preferences. */
public final class SearchPrefs {
    public static final SharedPreferences preferences =
            AppConfig.getApplication().getSharedPreferences("search_preferences", Context.MODE_PRIVATE);

    private SearchPrefs() {
    }

    /** Whether the user dismissed the feedback tips of the result page. */
    public static void setTipsDismissed(boolean dismissed) {
        preferences.edit().putBoolean("feedback_tips_dismissed", dismissed).apply();
    }
}
