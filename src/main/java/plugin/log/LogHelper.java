package plugin.log;

import com.google.gson.JsonObject;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.core.search.result.data.kbox.feed.BaseFeed2;
import app.log.ClientLogger;

/** The logs of a search card's items: shown and tapped (what was tapped: 1 the item, 2 its follow), with their fields. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logShow(SearchItem item, BaseFeed2 feed, boolean live, JsonObject params) {
        ClientLogger.logEvent("search_card_item_show", item.mSessionId, feed.getItemId(), live, String.valueOf(params));
    }

    public static void logClick(SearchItem item, BaseFeed2 feed, int clickType, boolean live, JsonObject params) {
        ClientLogger.logEvent("search_card_item_click", item.mSessionId, feed.getItemId(), clickType, live, String.valueOf(params));
    }

    /** The item's kind as the logs name it; a live item's gets "_LIVE". */
    public static String getSearchItemType(String itemType, boolean live) {
        String type = itemType == null ? "" : itemType;
        return live ? type + "_LIVE" : type;
    }
}
