/*
 * Static helpers that unwrap API result streams, write map, int and boolean values to shared
 * preferences, and build or log strings.
 */
package shared;

import android.content.SharedPreferences;

import java.util.Map;

import app.core.utility.Logger;
import app.json.JsonUtils;
import app.network.ResponseMapper;
import app.network.response.ApiResult;
import io.reactivex.Observable;

/**
 * Small helpers of the prettify controller: answers' bodies, saved values and log lines.
 */
public final class Helpers {
    private Helpers() {
    }

    /** The answer's data, or its refusal as an error. */
    public static <T> Observable<T> mapBody(Observable<ApiResult<T>> answers) {
        return ResponseMapper.unwrap(answers);
    }

    public static void putJson(Map<?, ?> map, SharedPreferences.Editor editor, String key) {
        // The map is stored as its JSON string under the key, replacing any earlier value; apply
        // writes in the background.
        editor.putString(key, JsonUtils.toJson(map)).apply();
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        // Each call opens its own editor and applies at once, so values set together are separate
        // writes.
        preferences.edit().putInt(key, value).apply();
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static StringBuilder concat(String first, Object value, String second) {
        return new StringBuilder(first).append(value).append(second);
    }

    public static void appendAndDebug(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        // The log shows the builder's whole text, not only the appended value, and the builder
        // stays changed for the caller.
        Logger.debug(tag, builder.toString());
    }
}
