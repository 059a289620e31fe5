package j.a.b.a.w0;

import app.search.SearchSource;
import j.a.b.a.v0.SearchContextType;

/** Asks the resumed search page to search in its current tab. */
public class SearchCurTabEvent {
    public final SearchContextType searchContext;
    public final SearchSource searchSource;
    public final String extraParams;

    public SearchCurTabEvent(SearchContextType searchContext, SearchSource searchSource, String extraParams) {
        this.searchContext = searchContext;
        this.searchSource = searchSource;
        this.extraParams = extraParams;
    }
}
