/*
 * Converts a Gson JSON tree into plain Java values. deserialize accepts only an object and passes
 * it to toMap, which walks its entries and sends each value through toValue. toValue recurses into
 * toMap for nested objects and into itself for array elements, so the whole tree is rebuilt depth
 * first.
 */
package com.kwai.framework.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON object into a map in field order, keeping whole numbers as Long (Gson alone makes
 * every number a Double); nested objects become maps and arrays lists.
 */
public class MapDeserializer implements JsonDeserializer<Map<String, Object>> {
    @Override
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Any root that is not an object, such as an array or a primitive, gives null rather than
        // a map.
        return json.isJsonObject() ? toMap(json) : null;
    }

    private static Map<String, Object> toMap(JsonElement json) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private static Object toValue(JsonElement json) {
        if (json.isJsonObject()) {
            return toMap(json);
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(toValue(element));
            }
            return list;
        }
        if (json.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            double value = primitive.getAsDouble();
            // A number becomes a Long only when its double has no fraction and its text has no
            // point: 42 gives 42L, while 42.0 stays the Double 42.0 and 4.5 stays 4.5.
            return value == Math.rint(value) && !primitive.getAsString().contains(".")
                    ? (Object) primitive.getAsLong() : (Object) value;
        }
        return primitive.getAsString();
    }
}
