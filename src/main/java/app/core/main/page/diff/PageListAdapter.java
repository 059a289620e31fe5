package app.core.main.page.diff;

import java.util.AbstractList;

/**
 * The items a PageListDelegate currently shows, as a read-only list the adapter reads.
 */
public class PageListAdapter<T> extends AbstractList<T> {
    public final PageListDelegate<T> delegate;

    public PageListAdapter(PageListDelegate<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get(int index) {
        return delegate.readOnlyItems.get(index);
    }

    @Override
    public int size() {
        return delegate.readOnlyItems.size();
    }
}
