/*
 * Turns search log messages into stat packages for the client logger, joining any list of
 * parameters into one comma-separated string.
 */
package params;

import app.base.log.realtime.nano.SearchLogParam;
import app.base.log.realtime.nano.SearchPackage;
import app.log.ClientLogger;
import app.log.search.nano.SearchLogEvent;
import app.log.search.nano.SearchLogRequest;

/** Writes the search logs. */
public final class SearchStatHelper {
    private SearchStatHelper() {
    }

    public static void reportRequest(SearchLogRequest request) {
        // A request with no item is logged with an empty keyword.
        ClientLogger.logStatPackage("search_request", request.actionType, request.sessionId,
                request.item == null ? "" : request.item.keyword);
    }

    public static void reportEvent(SearchLogEvent event) {
        StringBuilder values = new StringBuilder();
        for (app.log.search.nano.SearchLogParam param : event.params) {
            // The comma is added only once something has been written, so the values a, b and c
            // give a,b,c. If the first value is empty nothing has been written yet, so the next
            // value gets no comma before it.
            values.append(values.length() == 0 ? "" : ",").append(param.value);
        }
        ClientLogger.logStatPackage("search_event", event.eventType, event.ussid, values.toString(), event.count);
    }

    public static void log(SearchPackage searchPackage) {
        StringBuilder words = new StringBuilder();
        for (SearchLogParam param : searchPackage.params) {
            words.append(words.length() == 0 ? "" : ",").append(param.keyword);
        }
        ClientLogger.logStatPackage("search", searchPackage.type, searchPackage.searchId, words.toString());
    }
}
