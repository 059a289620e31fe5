/*
 * Logs result item impressions and taps through ClientLogger, tagging each with the page's filter
 * and the delegate's logger keyword as read at call time.
 */
package app.search.log;

import com.yxcorp.plugin.search.delegate.SearchFragmentDelegate;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.log.ClientLogger;
import app.search.SearchFilterData;
import app.search.result.SearchResultFragment;

/** Logs the result items shown and tapped, with the keyword and the filter. */
public class SearchItemLogger {
    public final SearchResultFragment fragment;
    public final SearchFragmentDelegate delegate;
    public final SearchFilterData pageType;

    public SearchItemLogger(SearchResultFragment fragment, SearchFragmentDelegate delegate, SearchFilterData pageType) {
        this.fragment = fragment;
        this.delegate = delegate;
        this.pageType = pageType;
    }

    public void logShow(SearchItem item, int position) {
        // Only an item whose isShowed() is false is logged, and mShowed is set true just before
        // that log.
        if (!item.isShowed()) {
            item.mShowed = true;
            ClientLogger.logShowEvent("SEARCH_RESULT_ITEM", pageType, delegate.searchContext.getLoggerKeyWord(), item.mItemType, position);
        }
    }

    /**
     * Unlike logShow, taps carry no guard: each call logs, so two taps give two events.
     */
    public void logClick(SearchItem item, int position) {
        ClientLogger.logClick("SEARCH_RESULT_ITEM", pageType, delegate.searchContext.getLoggerKeyWord(), item.mItemType, position);
    }
}
