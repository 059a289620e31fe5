package app.core.main.page.diff;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands the changes a PageListDelegate found to its adapter, which redraws just those items.
 */
public class PageListCallback {
    public final RecyclerView.Adapter adapter;

    public PageListCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
