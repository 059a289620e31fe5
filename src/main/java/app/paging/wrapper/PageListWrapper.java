package app.paging.wrapper;

import androidx.annotation.Nullable;

import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;

/** A page list seen through another object: loads, observers and items go to the wrapped list. */
public class PageListWrapper {
    public final PagedList<?, ?> delegate;

    public PageListWrapper(PagedList<?, ?> delegate) {
        this.delegate = delegate;
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        delegate.reload();
    }

    public void addObserver(ListStateListener listener) {
        delegate.addObserver(listener);
    }

    public void removeObserver(ListStateListener listener) {
        delegate.removeObserver(listener);
    }

    public int getCount() {
        return delegate.getCount();
    }
}
