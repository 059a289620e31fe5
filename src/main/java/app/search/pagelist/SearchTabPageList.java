/*
 * A search result page list typed to SearchResultResponse, built from a search delegate and a
 * filter.
 */
package app.search.pagelist;

import com.yxcorp.plugin.search.delegate.SearchFragmentDelegate;
import com.yxcorp.plugin.search.http.SearchResultPageList;
import com.yxcorp.plugin.search.response.SearchResultResponse;

import app.search.SearchFilterData;

/** The results of one filter tab (users, photos, tags, ...). */
public class SearchTabPageList extends SearchResultPageList<SearchResultResponse> {
    /**
     * Hands both arguments unchanged to SearchResultPageList.
     */
    public SearchTabPageList(SearchFragmentDelegate delegate, SearchFilterData pageType) {
        super(delegate, pageType);
    }
}
