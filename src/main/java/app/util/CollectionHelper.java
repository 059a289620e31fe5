package app.util;

import java.util.Collection;

/**
 * Collection helpers of the template code.
 */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** The collection is null or empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
