package search.logger;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.log.ClientLogger;

/** Logs the taps on a result item's buttons (a follow). */
public class SearchItemClickLogger {
    public void logFollowClick(SearchItem item) {
        ClientLogger.logClick("SEARCH_RESULT_FOLLOW", item.mItemType, item.mPosition, item.mSessionId);
    }
}
