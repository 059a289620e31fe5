package search.pymk;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.page.list.BaseDownloadAdapter;

/**
 * The result list's user rows that may open their recommended users: refreshing a row's item asks
 * it to show them (the row binds again with its need set).
 */
public class ExposureHelper {
    private final BaseDownloadAdapter<SearchItem, ?> adapter;

    public ExposureHelper(BaseDownloadAdapter<SearchItem, ?> adapter) {
        this.adapter = adapter;
    }

    public void refreshItem(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        adapter.getItem(position).mNeedShowPymk = true;
        ((RecyclerView.Adapter<?>) adapter).notifyItemChanged(position);
    }
}
