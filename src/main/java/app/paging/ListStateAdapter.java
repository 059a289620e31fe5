/*
 * Adapts the paging library's listener callbacks to a single-state ListStateListener, caching one
 * adapter per listener so of() returns the same instance for the same listener, which lets the
 * adapter passed to a remove call match the one that was added.
 */
package app.paging;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands a paged list's changes to a ListStateListener as states (one adapter per listener, so it
 * can be removed again).
 */
public final class ListStateAdapter implements j.a.a.paging.ListStateListener {
    /**
     * Keys and values are both weak, so this map by itself keeps neither a listener nor its
     * adapter alive.
     */
    private static final Map<ListStateListener, WeakReference<ListStateAdapter>> ADAPTERS = new WeakHashMap<>();
    public final ListStateListener listener;

    private ListStateAdapter(ListStateListener listener) {
        this.listener = listener;
    }

    public static synchronized ListStateAdapter of(ListStateListener listener) {
        WeakReference<ListStateAdapter> ref = ADAPTERS.get(listener);
        // An entry whose adapter was already collected counts as missing and is replaced.
        ListStateAdapter adapter = ref == null ? null : ref.get();
        if (adapter == null) {
            adapter = new ListStateAdapter(listener);
            ADAPTERS.put(listener, new WeakReference<>(adapter));
        }
        return adapter;
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
        listener.onStateUpdated(ListState.LOADING, null);
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        listener.onStateUpdated(ListState.IDLE, null);
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
        listener.onStateUpdated(ListState.IDLE, error);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }
}
