package app.serial;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of a JSON object read as a map of its fields.
 */
public class MapTypeToken extends TypeToken<Map<String, Object>> {
}
