package app.post;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Types the app reads from JSON.
 */
public final class JsonTypes {
    public static final Type STRING_INTEGER_MAP = new TypeToken<Map<String, Integer>>() { }.getType();

    private JsonTypes() {
    }
}
