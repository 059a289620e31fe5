/*
 * Holds one search request's keyword context, its source and its session id. The constructor sets
 * these final fields once, and the class has no behaviour of its own.
 */
package j.a.b.a.w0;

import app.search.SearchSource;
import j.a.b.a.v0.SearchContextType;

/** Asks the resumed search page to search. */
public class SearchTabEvent {
    public final SearchContextType contextType;
    public final SearchSource source;
    public final String sessionId;

    public SearchTabEvent(SearchContextType contextType, SearchSource source, String sessionId) {
        this.contextType = contextType;
        this.source = source;
        this.sessionId = sessionId;
    }
}
