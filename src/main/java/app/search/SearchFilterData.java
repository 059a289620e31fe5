package app.search;

/** The kinds of results a search can be filtered to. */
public enum SearchFilterData {
    AGGREGATE, USER, PHOTO, ATLAS, MUSIC, LIVE, TAG, GROUP, COMMODITY, VERTICAL_TAG, SEEN
}
