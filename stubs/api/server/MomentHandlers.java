package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers' moments: a user's moments are the data file's "moments" (feeds)
 * whose author is that user (without a userId, the signed-in user's), a page at a time, the one a
 * request names (momentId) first. A moment marked "private" is served only to its signed-in author
 * asking with loadMode 1. The answer's "count" is how many moments the asker may see.
 */
final class MomentHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/moment/list", MomentHandlers::loadMoments);
    }

    static JsonObject loadMoments(ApiRequest request, DataStore store) throws ApiError {
        JsonObject me = store.getObject("currentUser");
        String myId = me != null && me.has("user_id") ? me.get("user_id").getAsString() : null;
        String userId = request.param("userId", myId);
        if (userId == null) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "no user");
        }
        int start;
        int count;
        try {
            String cursor = request.param("pcursor", "");
            start = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
            count = Integer.parseInt(request.param("count", "20"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad cursor or count");
        }
        boolean withPrivate = userId.equals(myId) && "1".equals(request.param("loadMode", ""));
        String momentId = request.param("momentId", null);
        List<JsonObject> visible = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.list("moments")) {
                JsonObject moment = element.getAsJsonObject();
                JsonObject author = moment.getAsJsonObject("user");
                boolean own = author != null && author.has("user_id") && userId.equals(author.get("user_id").getAsString());
                boolean hidden = moment.has("private") && moment.get("private").getAsBoolean() && !withPrivate;
                if (!own || hidden) {
                    continue;
                }
                JsonObject photo = moment.getAsJsonObject("photo");
                boolean named = momentId != null && photo != null && momentId.equals(photo.get("photo_id").getAsString());
                visible.add(named ? 0 : visible.size(), moment.deepCopy());
            }
        }
        JsonArray feeds = new JsonArray();
        for (int i = start; i < Math.min(visible.size(), start + count); i++) {
            feeds.add(visible.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("feeds", feeds);
        answer.addProperty("count", visible.size());
        answer.addProperty("pcursor", start + count < visible.size() ? String.valueOf(start + count) : InteractionHandlers.NO_MORE);
        return answer;
    }
}
