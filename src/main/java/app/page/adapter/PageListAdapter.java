package app.page.adapter;

/**
 * A list adapter that can say it has no items.
 */
public interface PageListAdapter {
    boolean isEmpty();
}
