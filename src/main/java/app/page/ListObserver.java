package app.page;

import j.a.a.paging.ListStateListener;

/**
 * Keeps a RecyclerPageAdapter showing its paginator's items: each loaded page or change of the
 * list is handed to the adapter, which diffs it in (or, without a data source, redraws it).
 */
public class ListObserver implements ListStateListener {
    public final RecyclerPageAdapter<?> adapter;

    public ListObserver(RecyclerPageAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        refresh(false);
        ((RecyclerPageAdapter) adapter).onDataLoaded(!fromCache, false, adapter.paginator.getItems());
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
    }

    @Override
    public void onLoadingChanged(boolean replaced) {
        refresh(replaced);
    }

    void refresh(boolean reset) {
        if (adapter.diffHelper == null && adapter.paginator != null) {
            ((RecyclerPageAdapter) adapter).items = adapter.paginator.getItems();
        }
        adapter.refreshData(reset);
    }
}
