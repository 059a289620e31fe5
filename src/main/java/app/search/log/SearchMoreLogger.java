package app.search.log;

import app.log.ClientLogger;
import app.log.search.SearchLogRequest;

/** Logs the "more" of a section opened in the results. */
public final class SearchMoreLogger {
    private SearchMoreLogger() {
    }

    public static void log(SearchLogRequest request) {
        ClientLogger.logCustomEvent("search_more", request.moreType, request.ussid);
    }
}
