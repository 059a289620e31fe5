package app.search.util;

import app.page.LoadMorePresenter;
import app.search.result.SearchResultFragment;

/** The result page's loading of more results (off while recommendations are shown). */
public class SearchLoadMorePresenter extends LoadMorePresenter {
    public SearchLoadMorePresenter(SearchResultFragment fragment) {
        super(fragment);
    }
}
