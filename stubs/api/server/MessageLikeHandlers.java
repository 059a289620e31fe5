package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the IM server's like detail of a message: the data file's "messageLikes" entry of
 * the message ("seqId", "likeUserIds", "readUserIds"); a message nobody liked or read has none.
 */
final class MessageLikeHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/im/wd/common/like/getMessageLikeDetail", MessageLikeHandlers::likeDetail);
    }

    static JsonObject likeDetail(ApiRequest request, DataStore store) throws ApiError {
        String seqId = request.require("seqId");
        JsonArray likes = new JsonArray();
        JsonArray reads = new JsonArray();
        synchronized (store) {
            for (JsonElement element : store.list("messageLikes")) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.has("seqId") && seqId.equals(entry.get("seqId").getAsString())) {
                    users(entry, "likeUserIds", likes);
                    users(entry, "readUserIds", reads);
                }
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("mLikeUsers", likes);
        detail.add("mReadUsers", reads);
        detail.addProperty("mLikeUserCount", likes.size());
        detail.addProperty("mReadUserCount", reads.size());
        JsonObject data = new JsonObject();
        data.add("mLikeDetail", detail);
        JsonObject answer = new JsonObject();
        answer.add("mData", data);
        return answer;
    }

    private static void users(JsonObject entry, String key, JsonArray into) {
        if (entry.has(key)) {
            for (JsonElement id : entry.getAsJsonArray(key)) {
                JsonObject user = new JsonObject();
                user.addProperty("mUserId", Long.parseLong(id.getAsString()));
                into.add(user);
            }
        }
    }
}
