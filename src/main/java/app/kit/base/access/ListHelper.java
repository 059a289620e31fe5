package app.kit.base.access;

import java.util.List;

public final class ListHelper {
    private ListHelper() {
    }

    /**
     * The item offset from the end: -1 is the last.
     */
    public static <T> T getFromEnd(List<T> list, int offsetFromEnd) {
        return list.get(list.size() + offsetFromEnd);
    }
}
