/*
 * Shows the search history stored for the fragment's current keyword. onBind reloads the words
 * from SearchHistoryManager into historyInfo, and showHistory cuts them to two or ten, feeds that
 * slice to the adapter and the fragment, and sets the buttons. historyInfo and the expanded flag
 * live on the helper, so this presenter shares them with anything else holding it. onCreate uses
 * the views found in doBindView, so those must be bound first.
 */
package app.main.plugin.search.history.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.feature.component.searchhistory.SearchHistoryManager;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.widget.search.SearchHistoryData;

import app.framework.logger.page.search.SearchHistoryInfo;
import app.page.list.BaseDownloadAdapter;
import app.search.history.SearchHistoryHelper;
import app.singleton.SingletonRegistry;
import mvps.presenter.PresenterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of a search page: its words, newest first (two until expanded, then ten). A tap on a
 * word searches it, a long press offers to delete it; "more" expands the list, "clear" empties it.
 */
public class HistoryPresenter extends PresenterManager {
    public final SearchHistoryHelper helper;
    public SearchHistoryInfo historyInfo;
    public BaseDownloadAdapter<SearchHistoryData, HistoryHolder> adapter;
    public boolean expanded;
    public RecyclerView recyclerView;
    public View moreButton;
    public View clearButton;

    public HistoryPresenter(SearchHistoryHelper helper) {
        this.helper = helper;
    }

    @Override
    public void doBindView(View view) {
        recyclerView = view.findViewById(R.id.result_history);
        moreButton = view.findViewById(R.id.history_more);
        clearButton = view.findViewById(R.id.history_clear);
    }

    @Override
    public void onCreate() {
        // The same object as the helper's, so clearing its items here empties the helper's list
        // too.
        historyInfo = helper.historyInfo;
        // Restored from the helper so a new presenter keeps the last expanded or collapsed state.
        expanded = helper.expanded;
        adapter = new HistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        moreButton.setOnClickListener(v -> {
            // Written back to the helper so the choice outlives this presenter.
            expanded = !expanded;
            helper.expanded = expanded;
            showHistory();
        });
        clearButton.setOnClickListener(v -> {
            // Clears the stored history first, then the local copy, so showHistory sees an empty
            // list and hides both buttons.
            SingletonRegistry.get(SearchHistoryManager.class).clearHistory(helper.fragment.getKeyword());
            historyInfo.items.clear();
            showHistory();
        });
    }

    @Override
    public void onBind() {
        // Cleared before addAll so a rebind replaces the words instead of adding them twice.
        historyInfo.items.clear();
        historyInfo.items.addAll(SingletonRegistry.get(SearchHistoryManager.class).getHistory(helper.fragment.getKeyword()));
        showHistory();
    }

    private void showHistory() {
        // With 5 words, collapsed shows the first 2 and expanded shows all 5; with 12 words,
        // expanded stops at 10.
        List<SearchHistoryData> shown = getHistoryList(0, expanded ? 10 : 2);
        adapter.setList(shown);
        adapter.notifyDataSetChanged();
        // "more" appears only with at least three words; with exactly two, everything already fits
        // the collapsed view.
        moreButton.setVisibility(historyInfo.items.size() > 2 ? View.VISIBLE : View.GONE);
        clearButton.setVisibility(historyInfo.items.isEmpty() ? View.GONE : View.VISIBLE);
        // The fragment gets the same slice the list shows.
        helper.fragment.showHistory(shown);
    }

    /** The history's words from start, at most limit of them. */
    public List<SearchHistoryData> getHistoryList(int start, int limit) {
        List<SearchHistoryData> list = new ArrayList<>();
        // Stops at the end of the items or at limit, whichever comes first; a start past the end
        // gives an empty list.
        for (int i = start; i < historyInfo.items.size() && list.size() < limit; i++) {
            list.add(historyInfo.items.get(i));
        }
        return list;
    }

    /** One row per word. */
    static class HistoryHolder extends RecyclerView.ViewHolder {
        HistoryHolder(View view) {
            super(view);
        }
    }

    class HistoryAdapter extends BaseDownloadAdapter<SearchHistoryData, HistoryHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchHistoryData item = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.history_word)).setText(item.mSearchWord);
            // The item is captured at bind time, so the tap searches the word this row was bound
            // with.
            holder.itemView.setOnClickListener(v -> helper.fragment.onHistoryClick(v, item));
            holder.itemView.setOnLongClickListener(v -> {
                helper.listController.show(v, item, position, getString(R.string.search_history_delete));
                // Returning true consumes the long press, so the row's click does not fire after
                // it.
                return true;
            });
        }
    }
}
