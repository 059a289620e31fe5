package app.search.feed;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.feed.provider.FeedProvider;
import app.search.result.SearchResultFragment;
import app.search.util.SearchRequestState;

/** What a search result page offers its cards: its request state besides the feed's. */
public class SearchFeedProvider extends FeedProvider {
    public final SearchResultFragment fragment;
    @Provider("SEARCH_REQUEST_STATE")
    public final SearchRequestState requestState = new SearchRequestState();

    public SearchFeedProvider(SearchResultFragment fragment) {
        this.fragment = fragment;
    }
}
