package app.core.main.page.diff;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.page.source.PageDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the items an adapter shows and swaps in a new list by its differences: the differences are
 * computed on the config's executor and applied on the main thread, where the callback hands them
 * to the adapter. Only the newest submitted list is applied.
 */
public class PageListDelegate<T> {
    public final PageListCallback callback;
    public final PageListConfig<T> config;
    public final RecyclerView.Adapter adapter;
    public List<T> items;
    public List<T> readOnlyItems = Collections.emptyList();
    public boolean loading;
    public int generation;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PageListDelegate(PageListCallback callback, PageListConfig<T> config, RecyclerView.Adapter adapter) {
        this.callback = callback;
        this.config = config;
        this.adapter = adapter;
    }

    public void submitList(List<T> newList) {
        final int submitted = ++generation;
        if (newList == items) {
            return;
        }
        final List<T> oldList = readOnlyItems;
        if (newList == null || newList.isEmpty() || oldList.isEmpty()) {
            int removed = oldList.size();
            apply(newList);
            if (removed > 0) {
                callback.onRemoved(0, removed);
            }
            if (!readOnlyItems.isEmpty()) {
                callback.onInserted(0, readOnlyItems.size());
            }
            return;
        }
        final List<T> target = new ArrayList<>(newList);
        loading = true;
        Runnable diff = () -> {
            final List<Object[]> changes = diff(oldList, target);
            mainHandler.post(() -> {
                if (submitted != generation) {
                    return;
                }
                loading = false;
                apply(newList);
                for (Object[] change : changes) {
                    int position = (Integer) change[1];
                    int count = (Integer) change[2];
                    if ("remove".equals(change[0])) {
                        callback.onRemoved(position, count);
                    } else if ("insert".equals(change[0])) {
                        callback.onInserted(position, count);
                    } else {
                        callback.onChanged(position, count, change[3]);
                    }
                }
            });
        };
        if (config.executor != null) {
            config.executor.execute(diff);
        } else {
            diff.run();
        }
    }

    void apply(List<T> newList) {
        items = newList;
        readOnlyItems = newList == null ? Collections.<T>emptyList() : Collections.unmodifiableList(newList);
    }

    /**
     * The changes from oldList to newList, in the order they apply: the items both lists share at
     * their start and end stay (and are rebound if their content changed); the rest of the old
     * list is removed and the rest of the new one inserted in its place.
     */
    List<Object[]> diff(List<T> oldList, List<T> newList) {
        PageDataSource<T> source = config.dataSource;
        int oldSize = oldList.size();
        int newSize = newList.size();
        int start = 0;
        while (start < oldSize && start < newSize && source.areItemsTheSame(oldList.get(start), newList.get(start))) {
            start++;
        }
        int end = 0;
        while (end < oldSize - start && end < newSize - start
                && source.areItemsTheSame(oldList.get(oldSize - 1 - end), newList.get(newSize - 1 - end))) {
            end++;
        }
        List<Object[]> changes = new ArrayList<>();
        for (int i = 0; i < start; i++) {
            addChange(changes, source, oldList.get(i), newList.get(i), i);
        }
        int removed = oldSize - start - end;
        int inserted = newSize - start - end;
        if (removed > 0) {
            changes.add(new Object[]{"remove", start, removed, null});
        }
        if (inserted > 0) {
            changes.add(new Object[]{"insert", start, inserted, null});
        }
        for (int i = 0; i < end; i++) {
            addChange(changes, source, oldList.get(oldSize - end + i), newList.get(newSize - end + i), newSize - end + i);
        }
        return changes;
    }

    void addChange(List<Object[]> changes, PageDataSource<T> source, T oldItem, T newItem, int position) {
        if (!source.areContentsTheSame(oldItem, newItem)) {
            changes.add(new Object[]{"change", position, 1, source.getChangePayload(oldItem, newItem)});
        }
    }
}
