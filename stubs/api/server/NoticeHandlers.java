package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers' notices: the data file's "notices" (Notice's fields; its senders
 * "fromUsers" and "sourceUser" by "user_id"), a page at a time, each sender as the data holds them
 * now. A notice that offers a follow ("canFollowStatus" not 0) answers 1 while its first sender is
 * followed, else 2.
 */
final class NoticeHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/notify/load", NoticeHandlers::loadNotices);
    }

    static JsonObject loadNotices(ApiRequest request, DataStore store) throws ApiError {
        int start;
        int count;
        try {
            String cursor = request.param("pcursor", "");
            start = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
            count = Integer.parseInt(request.param("count", "20"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad cursor or count");
        }
        JsonArray notices = new JsonArray();
        int next;
        synchronized (store) {
            List<JsonElement> all = store.list("notices").asList();
            for (int i = start; i < Math.min(all.size(), start + count); i++) {
                JsonObject notice = all.get(i).getAsJsonObject().deepCopy();
                JsonArray senders = new JsonArray();
                if (notice.has("fromUsers")) {
                    for (JsonElement sender : notice.getAsJsonArray("fromUsers")) {
                        senders.add(current(store, sender.getAsJsonObject()));
                    }
                }
                notice.add("fromUsers", senders);
                if (notice.has("sourceUser")) {
                    notice.add("sourceUser", current(store, notice.getAsJsonObject("sourceUser")));
                }
                if (notice.has("canFollowStatus") && notice.get("canFollowStatus").getAsInt() != 0 && senders.size() > 0) {
                    JsonObject first = senders.get(0).getAsJsonObject();
                    boolean followed = first.has("follow_status") && "FOLLOWING".equals(first.get("follow_status").getAsString());
                    notice.addProperty("canFollowStatus", followed ? 1 : 2);
                }
                notices.add(notice);
            }
            next = start + count < all.size() ? start + count : -1;
        }
        JsonObject answer = new JsonObject();
        answer.add("notices", notices);
        answer.addProperty("pcursor", next < 0 ? InteractionHandlers.NO_MORE : String.valueOf(next));
        return answer;
    }

    private static JsonObject current(DataStore store, JsonObject user) {
        JsonObject known = user.has("user_id") ? store.findUser(user.get("user_id").getAsString()) : null;
        return (known != null ? known : user).deepCopy();
    }
}
