package app.search.list;

import com.yxcorp.plugin.search.delegate.SearchFragmentDelegate;
import com.yxcorp.plugin.search.http.SearchResultPageList;
import com.yxcorp.plugin.search.response.SearchResultResponse;

import app.search.SearchFilterData;

/** The results of all kinds together: users first, then photos. */
public class AggregatePageList extends SearchResultPageList<SearchResultResponse> {
    public AggregatePageList(SearchFragmentDelegate delegate, SearchFilterData pageType) {
        super(delegate, pageType);
    }
}
