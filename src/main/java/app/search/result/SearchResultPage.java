package app.search.result;

import app.search.SearchContext;
import app.search.SearchContextAware;
import app.search.SearchFilterData;

/**
 * The results page of a vertical search (tags, live streams): the results of its one filter, with
 * the source of the last search.
 */
public class SearchResultPage extends SearchResultFragment implements SearchContextAware, SearchFilterHolder {
    public String sourceName;
    public SearchContext searchContext;

    @Override
    public void setSearchContext(SearchContext context) {
        searchContext = context;
    }

    @Override
    public SearchFilterData getFilterData() {
        return getPageType();
    }
}
