/*
 * Builds a Gson JsonObject key by key: wrap turns any object into a JSON tree with one shared
 * default Gson, put adds it, toString writes compact JSON text.
 */
package app.json.tree;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A JSON object built value by value, for log params.
 */
public class JsonMap {
    private static final Gson GSON = new Gson();
    public final JsonObject object = new JsonObject();

    public JsonElement wrap(Object value) {
        return GSON.toJsonTree(value);
    }

    public void put(String key, JsonElement value) {
        object.add(key, value);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
