package app.search;

/** Where a search was started from, as its request and logs name it. */
public enum SearchSource {
    SEARCH("search"), SEARCH_PRESET_WORD("preset_word"), SEARCH_ALL_HISTORY("all_history"), HISTORY("history"),
    FEED_RELATED_SEARCH("feed_related_search"), TYPO("typo"), SEARCH_BANNED_HOT_QUERY("banned_hot_query"),
    SEARCH_RELATED_TAB("related_tab"), SEARCH_VOICE("voice");

    public final String mSourceName;

    SearchSource(String sourceName) {
        mSourceName = sourceName;
    }
}
