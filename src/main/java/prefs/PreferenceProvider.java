/*
 * Opens one of the app's named preference files through the given context; the class has a private
 * constructor and is never instantiated.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named preference files of the app.
 */
public final class PreferenceProvider {
    private PreferenceProvider() {
    }

    /**
     * The name and mode go to the context unchanged.
     */
    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
