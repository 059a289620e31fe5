package search.callback;

import app.search.SearchFilterData;

/** A search page that shows results of one filter. */
public interface SearchFilterProvider {
    SearchFilterData getFilterData();
}
