/*
 * Declares the callbacks a search history view uses to read the current keyword and log params and
 * to report clicks on history entries.
 */
package search.callback;

import android.view.View;

import com.yxcorp.gifshow.widget.search.SearchHistoryData;

import app.page.tab.BaseFragment;

public interface SearchHistoryListener {
    String getKeyword();

    BaseFragment getLogParams();

    void onHistoryClick(View view, SearchHistoryData searchHistoryData);

    void onHistoryItemClick(View view, SearchHistoryData searchHistoryData, int i);
}
