package app.core.search.result.logger;

import app.log.ClientLogger;
import app.proto.search.log.show.ShowEventPackage;
import app.proto.search.log.show.ShowItemPackage;

/** Sends the search results' show logs, one event per item shown. */
public final class ShowLogger {
    private ShowLogger() {
    }

    public static void report(ShowEventPackage showPackage) {
        for (ShowItemPackage item : showPackage.items) {
            ClientLogger.logShowEvent("SEARCH_ITEM_SHOW", showPackage.sessionId, item.type, item.id, item.keyword,
                    item.position, item.extParams);
        }
    }
}
