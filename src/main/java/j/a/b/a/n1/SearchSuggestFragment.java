/*
 * Fragment that lists search suggestions in a vertical layout and rebuilds them whenever the
 * keyword changes or the view is created. Before the view exists, setKeyword only stores the word,
 * and onViewCreated later draws the list from it. Each row posts a SearchCurTabEvent on the
 * default EventBus, and the search page is expected to act on it.
 */
package j.a.b.a.n1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.feature.component.searchhistory.SearchHistoryManager;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.widget.search.SearchHistoryData;

import app.page.tab.BaseFragment;
import app.scene.SearchSceneSource;
import app.search.SearchSource;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import j.a.b.a.v0.SearchContextType;
import j.a.b.a.w0.SearchCurTabEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The suggestions for what is being typed: the typed word itself, then the words of the page's
 * history that begin with it. A tap searches the suggestion.
 */
public class SearchSuggestFragment extends BaseFragment {
    public String pageName;
    /**
     * The scene picks which tab's history is read for suggestions.
     */
    public SearchSceneSource sceneSource = SearchSceneSource.UNKNOWN;
    public String keyword = "";

    @Override
    public int getLayoutResId() {
        return R.layout.search_suggest_fragment;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSuggestions();
    }

    public void setKeyword(String keyword) {
        // Null is stored as an empty string, so the trim in showSuggestions is never called on
        // null.
        this.keyword = keyword == null ? "" : keyword;
        showSuggestions();
    }

    private void showSuggestions() {
        LinearLayout list = getView() == null ? null : getView().findViewById(R.id.suggest_list);
        if (list == null) {
            return;
        }
        // Old rows are cleared first, so an empty keyword leaves the list empty.
        list.removeAllViews();
        // Only the trimmed word is used; for example, " cat " becomes "cat".
        String word = keyword.trim();
        if (word.isEmpty()) {
            return;
        }
        addSuggestion(list, word);
        for (SearchHistoryData history : SingletonRegistry.get(SearchHistoryManager.class).getHistory(CommonUtils.getSearchTabName(sceneSource))) {
            // The prefix check is case-sensitive, and an exact match is skipped because the typed
            // word was already added. For example, with "cat" and history "cats", "cat" and "dog",
            // the rows are "cat" and "cats".
            if (history.mSearchWord.startsWith(word) && !history.mSearchWord.equals(word)) {
                addSuggestion(list, history.mSearchWord);
            }
        }
    }

    private void addSuggestion(LinearLayout list, String suggestion) {
        // The row is inflated without being attached, and it is added to the list only after its
        // text and click handler are set.
        TextView item = (TextView) getLayoutInflater().inflate(R.layout.search_suggest_item, list, false);
        item.setText(suggestion);
        // A tap sends the suggestion as a simple context with source SEARCH and empty extra
        // params.
        item.setOnClickListener(v -> EventBus.getDefault().post(
                new SearchCurTabEvent(SearchContextType.simpleContext(suggestion), SearchSource.SEARCH, "")));
        list.addView(item);
    }
}
