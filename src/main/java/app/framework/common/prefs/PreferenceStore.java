/*
 * Wraps SharedPreferences: get opens a named store whose edit returns a wrapped editor, while the
 * static members read the default store from PrefsHolder.
 */
package app.framework.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.provider.PrefsHolder;

/**
 * A named preferences store; the static members read the app's default store
 * ({@link PrefsHolder}).
 */
public final class PreferenceStore {
    /**
     * Fetched once when the class loads; getString always reads this store, never a named one.
     */
    public static final SharedPreferences sharedPreferences = PrefsHolder.getInstance();

    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceStore get(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return new PreferenceStore(context.getSharedPreferences(name, 0));
    }

    public static String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public Editor edit() {
        // Each call wraps a fresh editor; changes apply only once that editor is committed or
        // applied.
        return new Editor(preferences.edit());
    }

    /** The store's editor. */
    public static final class Editor {
        public final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }
    }
}
