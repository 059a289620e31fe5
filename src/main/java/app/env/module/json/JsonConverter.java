/*
 * Serializes an object with Gson, parses that text as a JSON object and copies each top-level key
 * into the target. Keys the target already has are overwritten.
 */
package app.env.module.json;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Copies an object's fields, as Gson writes them, into a JSON object.
 */
public final class JsonConverter {
    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    public static void writeTo(Object source, JSONObject target) {
        try {
            JSONObject fields = new JSONObject(GSON.toJson(source));
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                target.put(key, fields.get(key));
            }
        } catch (JSONException e) {
            // Gson text that is not an object, such as for a null source, surfaces as an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
