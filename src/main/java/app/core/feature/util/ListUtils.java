package app.core.feature.util;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Gathers strings in the order they are added.
     */
    public static class StringCollector {
        public final List<String> items = new ArrayList<>();

        public void add(String item) {
            items.add(item);
        }
    }
}
