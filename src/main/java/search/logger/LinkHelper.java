package search.logger;

import com.google.gson.JsonObject;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.log.ClientLogger;

/** The logs of a search card's sub-cards (shown or tapped), and their live pendant's fields. */
public final class LinkHelper {
    private LinkHelper() {
    }

    public static void logSubcard(boolean show, Object page, SearchItem item, Object card, String name) {
        ClientLogger.logEvent(show ? "search_subcard_show" : "search_subcard_click", name, item.mPosition, item.mSessionId);
    }

    public static void logSubcardElement(boolean show, Object page, SearchItem item, String name, Object element, JsonObject params) {
        ClientLogger.logEvent(show ? "search_subcard_show" : "search_subcard_click", name, item.mPosition, String.valueOf(params));
    }

    /** The live pendant's fields: live_id, author_id and position, those that are set. */
    public static JsonObject buildLiveParams(String liveId, String authorId, int position) {
        JsonObject params = new JsonObject();
        if (liveId != null) {
            params.addProperty("live_id", liveId);
        }
        if (authorId != null) {
            params.addProperty("author_id", authorId);
        }
        params.addProperty("position", position);
        return params;
    }
}
