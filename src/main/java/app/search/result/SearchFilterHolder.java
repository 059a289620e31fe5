package app.search.result;

import app.search.SearchFilterData;

/** A search page that holds the filter its results are shown under. */
public interface SearchFilterHolder {
    SearchFilterData getFilterData();
}
