/*
 * A fragment showing a search input above the history words that SearchHistoryManager keeps under
 * "search_aggregate". A search action on the input posts a SearchTabEvent, and a tap on a history
 * word posts a SearchHistoryEvent, both on the default EventBus. Its SearchPanelController calls
 * showPanel back when it switches mode. With fromSuggest set, it starts in SUGGEST mode, fills the
 * input with the current keyword and leaves the parent's trending view alone. Otherwise it hides
 * that view while this fragment is hidden.
 */
package app.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.feature.component.searchhistory.SearchHistoryManager;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.widget.search.SearchHistoryData;

import app.page.tab.BaseFragment;
import app.singleton.SingletonRegistry;
import j.a.b.a.v0.SearchContextType;
import j.a.b.a.w0.SearchHistoryEvent;
import j.a.b.a.w0.SearchTabEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The search home (or, made for the suggestions, the page to search again): the input, and the
 * history of the search page under it. Searching the input or a word of the history asks the
 * search page to search.
 */
public class V6HomeHelper extends BaseFragment {
    /**
     * Set from outside and read only by showPanel in suggestion use; null is tolerated.
     */
    public SearchContext searchContext;
    /**
     * Must be set before onViewCreated, which reads it to pick the mode.
     */
    public boolean fromSuggest;
    public final SearchPanelController panel = new SearchPanelController(this);
    public FrameLayout suggestContainer;
    public EditText input;
    public LinearLayout historyList;

    @Override
    public int getLayoutResId() {
        return R.layout.search_home_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        suggestContainer = view.findViewById(R.id.search_home_container);
        input = view.findViewById(R.id.search_home_input);
        historyList = view.findViewById(R.id.search_home_history);
        input.setOnEditorActionListener(this::onEditorAction);
        // The mode is set directly rather than through switchMode, so the panel is built once, by
        // the next line.
        if (fromSuggest) {
            panel.mode = SearchMode.SUGGEST;
        }
        showPanel();
        showTrending(!isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The trending view follows this fragment's visibility. On showing, the history is rebuilt
        // so words searched meanwhile appear.
        showTrending(!hidden);
        if (!hidden) {
            showPanel();
        }
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String keyword = view.getText().toString().trim();
        // Only the keyboard's search action with non-blank text posts: "  cat " searches "cat",
        // while "   " posts nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !keyword.isEmpty()) {
            EventBus.getDefault().post(new SearchTabEvent(SearchContextType.simpleContext(keyword), SearchSource.SEARCH, ""));
        }
        // Not consuming the action lets the editor's default handling still run.
        return false;
    }

    /** The search page's trending words (its search_content) show while the home does, not under results. */
    private void showTrending(boolean shown) {
        // Null when made for suggestions or when there is no parent fragment, and then nothing
        // changes.
        View trending = fromSuggest || getParentFragment() == null ? null : getParentFragment().getView().findViewById(R.id.search_content);
        if (trending != null) {
            trending.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the input (with the keyword searched, for the suggestions) and the history's words. */
    public void showPanel() {
        // The views exist only after onViewCreated, so a mode switch before then touches nothing.
        if (historyList == null) {
            return;
        }
        if (fromSuggest && searchContext != null && searchContext.searchParams.mMajorKeyword != null) {
            input.setText(searchContext.searchParams.mMajorKeyword);
        }
        // Cleared first so repeated calls do not stack duplicate rows.
        historyList.removeAllViews();
        for (SearchHistoryData word : SingletonRegistry.get(SearchHistoryManager.class).getHistory("search_aggregate")) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.search_history_item, historyList, false);
            item.setText(word.mSearchWord);
            // Each row posts the word it was built for.
            item.setOnClickListener(v -> EventBus.getDefault().post(new SearchHistoryEvent(word.mSearchWord)));
            historyList.addView(item);
        }
    }
}
