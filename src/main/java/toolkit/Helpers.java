package toolkit;

import android.content.SharedPreferences;

import java.util.Map;

import app.core.utility.Logger;

/**
 * Small helpers of the record page's album.
 */
public final class Helpers {
    private Helpers() {
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        Logger.info(tag, builder.toString());
    }

    public static void logWithValue(String text, Object value, String tag) {
        Logger.info(tag, text + value);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Maps each base binder class to the binder the album is to use for it. */
    public static void putViewBinders(Map<Class, Class> map, Class assetBase, Class assetBinder, Class homeBase,
            String key, Class homeBinder, String clazz) {
        map.put(assetBase, assetBinder);
        map.put(homeBase, homeBinder);
    }

    /** a * b * c / d. */
    public static float multiplyDivide(float a, float b, float c, float d) {
        return a * b * c / d;
    }
}
