package search.callback;

import app.search.SearchContext;

/** Told when the search page refreshes its results and when the refresh ends. */
public interface SearchSectionCallback {
    void onRefreshEvent(SearchContext context);

    void onRefreshFinish(SearchContext context);
}
