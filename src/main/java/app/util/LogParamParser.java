package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a request's log attributes into log parameters, and clears them from parameters.
 */
public class LogParamParser {
    public Map<String, String> parse(LogAttribute attribute) {
        return attribute.values.isEmpty() ? null : new LinkedHashMap<>(attribute.values);
    }

    public void clear(InteractionParams params) {
        params.remove("log_tag");
    }
}
