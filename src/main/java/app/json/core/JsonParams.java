package app.json.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A log event's parameters as one JSON object, written out as its string.
 */
public class JsonParams {
    private static final Gson GSON = new Gson();

    public final JsonObject json = new JsonObject();

    public void add(String key, JsonElement value) {
        json.add(key, value);
    }

    /** The value as JSON (a number, string, list or object). */
    public JsonElement toElement(Object value) {
        return GSON.toJsonTree(value);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
