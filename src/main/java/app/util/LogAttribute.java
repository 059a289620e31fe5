package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The log attributes a feed request carries, as text by name.
 */
public class LogAttribute {
    public final Map<String, String> values = new LinkedHashMap<>();
}
