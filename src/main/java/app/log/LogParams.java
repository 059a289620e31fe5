/*
 * Holds a log line's named parameters in the order they were added; of starts a set with one pair.
 */
package app.log;

import java.util.LinkedHashMap;
import java.util.Map;

/** A log line's parameters, by name. */
public class LogParams {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public static LogParams of(String key, Object value) {
        LogParams params = new LogParams();
        params.values.put(key, value);
        return params;
    }
}
