package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the PK rank server: the data file's "pkRanks" ({"type": [items]}, each item
 * {"anchor": user, "score": n}) ranked by score, a page at a time, and an anchor's own place.
 */
final class PkRankHandlers implements ApiHandlers.Group {
    static final int PAGE_SIZE = 20;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/pk/rank/list", PkRankHandlers::rankList);
        handlers.put("/rest/n/live/pk/rank/anchorInfo", PkRankHandlers::anchorInfo);
    }

    private static List<JsonObject> ranked(DataStore store, String type) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject ranks = store.getObject("pkRanks");
        if (ranks != null && ranks.has(type)) {
            for (JsonElement element : ranks.getAsJsonArray(type)) {
                items.add(element.getAsJsonObject().deepCopy());
            }
        }
        items.sort((a, b) -> Long.compare(score(b), score(a)));
        for (int i = 0; i < items.size(); i++) {
            items.get(i).addProperty("rank", i + 1);
            items.get(i).addProperty("displayScore", String.valueOf(score(items.get(i))));
        }
        return items;
    }

    private static long score(JsonObject item) {
        return item.has("score") ? item.get("score").getAsLong() : 0;
    }

    static JsonObject rankList(ApiRequest request, DataStore store) throws ApiError {
        List<JsonObject> items;
        synchronized (store) {
            items = ranked(store, request.param("type", "1"));
        }
        String cursor = request.param("pcursor", "");
        int start;
        try {
            start = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pcursor " + cursor);
        }
        JsonArray page = new JsonArray();
        int end = Math.min(items.size(), start + PAGE_SIZE);
        for (int i = start; i < end; i++) {
            page.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", page);
        answer.addProperty("pcursor", end < items.size() ? String.valueOf(end) : "no_more");
        return answer;
    }

    static JsonObject anchorInfo(ApiRequest request, DataStore store) throws ApiError {
        String authorId = request.require("authorId");
        JsonObject answer = new JsonObject();
        synchronized (store) {
            for (JsonObject item : ranked(store, "1")) {
                JsonObject anchor = item.getAsJsonObject("anchor");
                if (anchor != null && anchor.has("user_id") && anchor.get("user_id").getAsString().equals(authorId)) {
                    JsonObject info = new JsonObject();
                    info.add("anchor", anchor);
                    info.addProperty("displayRank", String.valueOf(item.get("rank").getAsInt()));
                    info.addProperty("displayScore", item.get("displayScore").getAsString());
                    info.addProperty("pkCount", item.has("pkCount") ? item.get("pkCount").getAsInt() : 0);
                    info.addProperty("comboWinCount", item.has("comboWinCount") ? item.get("comboWinCount").getAsInt() : 0);
                    answer.add("anchorRankInfo", info);
                    return answer;
                }
            }
        }
        throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no rank of " + authorId);
    }
}
