package com.gifshow.kuaishou.thanos.home.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;

/**
 * Keeps the last photos a slide page's list loaded (in sCache, by list) so that the page shows them
 * again while it loads anew; tells its delegate what the list tells it.
 */
public class StickyPageListObserver implements ListStateListener<Object> {
    public static final Map<PagedList, List<Object>> sCache = new HashMap<>();

    public final PagedList pageList;
    public final ListStateListener delegate;

    public StickyPageListObserver(PagedList pageList, ListStateListener delegate) {
        this.pageList = pageList;
        this.delegate = delegate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        sCache.put(pageList, new ArrayList<>(pageList.getItems()));
        if (delegate != null) {
            delegate.onDataChanged(includingFirst, fromCache);
        }
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
        if (delegate != null) {
            delegate.onStateChanged(loading, fromCache);
        }
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
        if (delegate != null) {
            delegate.onError(includingFirst, error);
        }
    }
}
