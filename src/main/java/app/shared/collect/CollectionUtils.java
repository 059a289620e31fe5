/*
 * Static emptiness tests where null counts as empty, for collections, maps and arrays, so callers
 * need no separate null check.
 */
package app.shared.collect;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks of collections, maps and arrays.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Gives the same answer as isEmpty(Collection), under a second name.
     */
    public static boolean isEmptyCollection(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
