package app.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.prefs.provider.PrefsHolder;

/**
 * The app's default preferences store ({@link PrefsHolder}) and the values kept in it as JSON.
 */
public final class DefaultPreferences {
    public static final SharedPreferences preferences = PrefsHolder.getInstance();
    public static final SharedPreferences PREFS = preferences;

    private DefaultPreferences() {
    }

    /** How often each prettify guide was shown, kept as JSON; empty when never stored. */
    public static <K, V> Map<K, V> getPrettyGuideShowCounts(Type type) {
        String json = preferences.getString("pretty_guide_show_cnts", null);
        Map<K, V> counts = json == null ? null : new Gson().fromJson(json, type);
        return counts == null ? new HashMap<>() : counts;
    }
}
