package com.yxcorp.plugin.search.delegate;

import androidx.fragment.app.Fragment;

import app.page.tab.RecyclerFragment;
import app.search.SearchSource;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.NetworkPagedList;
import j.a.b.a.v0.SearchContextType;

/**
 * The search a result page shows: its keyword (searchContext), where it came from and its query;
 * the keyword the results were last loaded for (resultContext); whether the results are a topic.
 * A search puts the keyword in and reloads the page's results (a load for the keyword before is dropped).
 */
public class SearchFragmentDelegate implements ListStateListener {
    public final RecyclerFragment<?> fragment;
    /** The page that searches again (a corrected keyword): the result page's parent, or the page. */
    public Fragment host;
    public SearchContextType searchContext = SearchContextType.EMPTY_SEARCH_CONTEXT;
    public SearchContextType resultContext = SearchContextType.EMPTY_SEARCH_CONTEXT;
    /** The keyword searched and its query, under the names the page of all results reads them. */
    public SearchContextType keywordContext = SearchContextType.EMPTY_SEARCH_CONTEXT;
    public SearchContextType queryInfo = SearchContextType.EMPTY_SEARCH_CONTEXT;
    public SearchSource searchSource = SearchSource.SEARCH;
    public String queryTag;
    public String queryId;
    public boolean isTopic;
    public boolean jumpToSlideMode;

    public SearchFragmentDelegate(RecyclerFragment<?> fragment) {
        this.fragment = fragment;
    }

    /** Before the page's view is made: the host is known once the page is attached. */
    public void prepare() {
        host = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment;
    }

    /** The results now shown are those of the current keyword. */
    public void refreshState() {
        resultContext = searchContext;
    }

    public void search(SearchContextType context) {
        searchContext = context;
        keywordContext = context;
        queryInfo = context;
        if (fragment.getPageList() instanceof NetworkPagedList && ((NetworkPagedList<?, ?>) fragment.getPageList()).loading) {
            // a load of the keyword before is dropped: its results would come under this keyword
            NetworkPagedList<?, ?> list = (NetworkPagedList<?, ?>) fragment.getPageList();
            if (list.disposable != null) {
                list.disposable.dispose();
            }
            list.loading = false;
        }
        if (fragment.getPageList() != null) {
            fragment.refresh();
        }
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        refreshState();
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }
}
