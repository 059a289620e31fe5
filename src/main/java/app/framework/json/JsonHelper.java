/*
 * Converts objects to and from JSON text through one Gson instance with default settings, shared
 * by both methods.
 */
package app.framework.json;

import com.google.gson.Gson;

/**
 * Objects to and from JSON text.
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
