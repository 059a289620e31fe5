package com.yxcorp.plugin.search.http;

import com.yxcorp.plugin.search.delegate.SearchFragmentDelegate;
import com.yxcorp.plugin.search.entity.SearchItem;
import com.yxcorp.plugin.search.response.SearchResultResponse;

import app.network.ResponseMapper;
import app.search.SearchFilterData;
import app.singleton.SingletonRegistry;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;

/**
 * The results of the delegate's keyword under one filter, a page at a time. A response handed in
 * beforehand (preloadResponse) is the first page; no keyword gives no results.
 */
public class SearchResultPageList<PAGE extends SearchResultResponse> extends PagedListLoader<PAGE, SearchItem> {
    public final SearchFragmentDelegate delegate;
    public final SearchFilterData pageType;
    public SearchResultResponse preloadResponse;
    public String preloadSessionId;
    /** The page info the results came with (their search session), for the page's logs. */
    public String pageInfo;

    @Override
    public void onPageLoaded(PAGE page, java.util.List<SearchItem> items) {
        pageInfo = page.mUssid;
        super.onPageLoaded(page, items);
    }

    public SearchResultPageList(SearchFragmentDelegate delegate, SearchFilterData pageType) {
        this.delegate = delegate;
        this.pageType = pageType;
    }

    @Override
    public Observable<PAGE> createRequest() {
        PAGE current = getCurrentPage();
        boolean firstPage = isRefreshing() || current == null;
        if (firstPage && preloadResponse != null) {
            SearchResultResponse response = preloadResponse;
            preloadResponse = null;
            return Observable.just((PAGE) response);
        }
        String keyword = delegate.searchContext == null ? null : delegate.searchContext.mMajorKeyword;
        if (keyword == null || keyword.isEmpty()) {
            return Observable.just((PAGE) new SearchResultResponse());
        }
        String source = delegate.searchSource == null ? "" : delegate.searchSource.mSourceName;
        return ResponseMapper.unwrap(SingletonRegistry.get(SearchApiService.class)
                .search(keyword, pageType.name(), source, firstPage ? null : current.mCursor)).map(page -> (PAGE) page);
    }
}
