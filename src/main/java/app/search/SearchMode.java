package app.search;

/** What a search page shows: suggestions, the history, the results or the search home. */
public enum SearchMode {
    SUGGEST, HISTORY, RESULT, V6_HOME
}
