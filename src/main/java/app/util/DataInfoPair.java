package app.util;

/**
 * A page's data before and after a change.
 */
public class DataInfoPair<T> {
    public T prev;
    public T next;
}
