package j.a.a.paging;

/**
 * Helpers for paged lists.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Drops the listeners of a list that is no longer shown; an in-memory list holds no request. */
    public static void releaseAll(BasePagedList<?, ?> list) {
        list.tracker.listeners.clear();
    }
}
