package j.a.b.a.a.i;

import app.search.SearchSource;
import j.a.b.a.v0.SearchContextType;

/** Asks the search page of the activity with this hash to search (from a module of its history or results). */
public class SearchModuleEvent {
    public final int activityHashCode;
    public final SearchContextType searchContext;
    public final SearchSource searchSource;
    public final String extraParams;

    public SearchModuleEvent(int activityHashCode, SearchContextType searchContext, SearchSource searchSource, String extraParams) {
        this.activityHashCode = activityHashCode;
        this.searchContext = searchContext;
        this.searchSource = searchSource;
        this.extraParams = extraParams;
    }
}
