package app.scene;

/** The scene a search starts from, as its logs and preset words name it. */
public enum SearchSceneSource {
    UNKNOWN("search_aggregate", 0), TAG("vertical_search_tag", 1), LIVE_STREAM("vertical_search_live", 2),
    MUSIC("vertical_search_music", 3);

    public final String mLogName;
    public final int mPageSource;

    SearchSceneSource(String logName, int pageSource) {
        mLogName = logName;
        mPageSource = pageSource;
    }
}
