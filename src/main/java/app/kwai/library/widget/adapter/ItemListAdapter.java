package app.kwai.library.widget.adapter;

import widget.recycler.RecyclerListAdapter;

/**
 * A list adapter over its items, under the name the gift tabs read them by.
 */
public abstract class ItemListAdapter<T> extends RecyclerListAdapter<T> {
}
