package app.util;

import java.util.Collection;

/**
 * Collection helpers of the template code.
 */
public final class j5 {
    private j5() {
    }

    /** The collection is null or empty. */
    public static boolean b(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
