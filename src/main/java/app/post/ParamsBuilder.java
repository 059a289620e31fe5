package app.post;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the JSON parameters of a log element: values put in its map (under any of the names its
 * callers use) or its JSON object.
 */
public class ParamsBuilder {
    private static final Gson GSON = new Gson();

    public final Map<String, Object> params = new LinkedHashMap<>();
    public final Map<String, Object> values = params;
    public final Map<String, Object> mParams = params;
    public final Map<String, Object> paramMap = params;
    public final Map<String, Object> map = params;
    public final Map<String, Object> json = params;
    public final Map<String, Object> properties = params;
    public final JsonObject jsonObject = new JsonObject();

    /** The map's values and the JSON object's members as one JSON object's text. */
    public String build() {
        JsonObject result = GSON.toJsonTree(params).getAsJsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : jsonObject.entrySet()) {
            result.add(entry.getKey(), entry.getValue());
        }
        return result.toString();
    }
}
