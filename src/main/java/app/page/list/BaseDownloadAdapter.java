package app.page.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its items: the list pages' adapters bind each item into a holder of type
 * VH. Changing the items through it redraws the list.
 */
public abstract class BaseDownloadAdapter<T, VH> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items = new ArrayList<>();
    /** When set, the items shown are read from it instead (a diffing adapter's current list). */
    public List<T> listHelper;

    public BaseDownloadAdapter() {
    }

    public BaseDownloadAdapter(boolean hasStableIds) {
        setHasStableIds(hasStableIds);
    }

    /** The items the adapter shows. */
    public List<T> getList() {
        return listHelper != null ? listHelper : items;
    }

    /** The items shown (getList, under the name some pages use). */
    public List<T> getItems() {
        return getList();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /** Binds the item at position into the holder, with the changes that were asked for. */
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        onBindViewHolder((RecyclerView.ViewHolder) holder, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder((VH) holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    public T getItem(int position) {
        return position >= 0 && position < getList().size() ? getList().get(position) : null;
    }

    /** The item's position, -1 when it is not in the list. */
    public int indexOf(T item) {
        return getList().indexOf(item);
    }

    public int getPosition(T item) {
        return indexOf(item);
    }

    /** Replaces the items; the list keeps a copy. */
    public void setList(List<T> list) {
        items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public boolean remove(T item) {
        int position = getList().indexOf(item);
        // A diffing adapter's shown list is read-only: its page list takes the item out.
        if (position < 0 || listHelper != null) {
            return false;
        }
        items.remove(position);
        notifyItemRemoved(position);
        return true;
    }
}
