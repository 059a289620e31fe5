package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Objects to and from JSON text.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** Loads this class, building the shared Gson ahead of its first use (startup preloading). */
    public static void preload() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
