/*
 * Backs a BaseAdapter with one owned list: setItems replaces its contents and notifies, and count
 * and item read from it. Each item's id is its position.
 */
package widget.recycler;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its items.
 */
public abstract class RecyclerListAdapter<T> extends BaseAdapter {
    public final List<T> items = new ArrayList<>();

    /**
     * A null list empties the adapter.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
