package app.search;

import android.content.SharedPreferences;

/** The search pages' preferences (the same file as SearchPrefs). */
public final class SearchPreferences {
    public static final SharedPreferences preferences = SearchPrefs.preferences;
    public static final SharedPreferences sharedPreferences = SearchPrefs.preferences;
    public static final SharedPreferences PREFERENCES = SearchPrefs.preferences;

    private SearchPreferences() {
    }
}
