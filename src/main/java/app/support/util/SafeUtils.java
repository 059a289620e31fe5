/*
 * Static helpers that treat null as empty for collections, maps and strings, plus formatting under
 * a fixed locale.
 */
package app.support.util;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/** Null-safe small helpers. */
public final class SafeUtils {
    private SafeUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    public static String format(String format, Object[] args) {
        // Locale.US keeps output independent of the device locale, so "%.2f" with 1.5 gives "1.50"
        // and not "1,50".
        return String.format(Locale.US, format, args);
    }
}
