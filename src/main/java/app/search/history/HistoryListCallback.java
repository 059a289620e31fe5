/*
 * Handles deleting a history entry: the entry leaves the history manager's store, then the
 * fragment is handed the same view, entry and position.
 */
package app.search.history;

import android.view.View;

import com.kwai.feature.component.searchhistory.SearchHistoryManager;
import com.yxcorp.gifshow.widget.search.SearchHistoryData;

import app.main.core.widget.history.HistoryListController;
import app.singleton.SingletonRegistry;

/** An entry deleted from its menu leaves the saved history and the shown list. */
public class HistoryListCallback implements HistoryListController.Callback<SearchHistoryData> {
    public final SearchHistoryFragment fragment;

    public HistoryListCallback(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(View view, SearchHistoryData item, int position) {
        // Removal is keyed by the fragment's current keyword and the entry's search word, and
        // happens before the fragment hears of it.
        SingletonRegistry.get(SearchHistoryManager.class).removeHistory(fragment.getKeyword(), item.mSearchWord);
        fragment.onHistoryItemClick(view, item, position);
    }
}
