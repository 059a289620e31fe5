package app.lib.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose puts do not throw: a name that JSON can't hold fails as an argument error.
 */
public class JsonObject extends JSONObject {
    @Override
    public JsonObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
