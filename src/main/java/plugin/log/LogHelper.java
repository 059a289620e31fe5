package plugin.log;

import com.google.gson.JsonObject;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.core.search.result.api.ActionService;
import app.core.search.result.data.kbox.feed.BaseFeed2;
import app.log.ClientLogger;
import app.singleton.SingletonRegistry;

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

    /** A tap on a card (what: 1 the card, 39 its button, 48 want to see, 49 not any more), with the button's name. */
    public static void logClick(SearchItem item, int clickType, String id, int position, String buttonName) {
        ClientLogger.logEvent("search_card_click", item.mSessionId, id, clickType, position, buttonName);
    }

    /** A tap on a card's episode (its number, or "more"). */
    public static void logEpisodeClick(SearchItem item, String id, int position, String episode) {
        ClientLogger.logEvent("search_card_episode_click", item.mSessionId, id, position, episode);
    }

    /** The search cards' action API. */
    public static ActionService getActionService() {
        return SingletonRegistry.get(ActionService.class);
    }

    /** The item's kind (SearchItem.ItemType's code) as the logs name it; a live item's gets "_LIVE". */
    public static String getSearchItemType(int itemType, boolean live) {
        SearchItem.ItemType[] types = SearchItem.ItemType.values();
        String type = itemType >= 0 && itemType < types.length ? types[itemType].name() : "";
        return live ? type + "_LIVE" : type;
    }
}
