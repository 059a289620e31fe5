package com.video.app.log.visibility;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Hands the items a list shows in view (by its linear layout's visible positions) to its callback. */
public class ItemShowTracker<T> {
    /** Told of the items in view. */
    public interface Callback<T> {
        void onItemsShown(List<T> items);
    }

    /** The item at a position of the list. */
    public interface ItemGetter<T> {
        T getItem(int position);
    }

    public static class Options {
    }

    public final Callback<T> callback;
    public RecyclerView recyclerView;
    public Options options;
    public ItemGetter<T> getter;

    public ItemShowTracker(Callback<T> callback) {
        this.callback = callback;
    }

    public void attach(RecyclerView recyclerView, Options options, ItemGetter<T> getter) {
        this.recyclerView = recyclerView;
        this.options = options;
        this.getter = getter;
    }

    /** Reports the items now in view. */
    public void refresh() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        List<T> items = new ArrayList<>();
        for (int position = Math.max(first, 0); position <= last; position++) {
            T item = getter.getItem(position);
            if (item != null) {
                items.add(item);
            }
        }
        if (!items.isEmpty()) {
            callback.onItemsShown(items);
        }
    }
}
