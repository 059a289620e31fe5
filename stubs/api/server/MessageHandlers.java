package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the message server's group endpoints: the public groups of the data file's
 * "groups" ({"groupId", "name", "public", "members": [user ids], "tagId"}) and its group
 * categories ("groupCategories": [{"tagId", "text"}]). A signed-in user may create a public group
 * while in fewer than "maxPublicGroups" (default 5) public groups.
 */
final class MessageHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/im/wd/group/info/getUserPublicGroupCreateInfo", MessageHandlers::publicGroupCreateInfo);
        handlers.put("/rest/im/wd/group/info/getGroupCategoryInfo", MessageHandlers::groupCategoryInfo);
    }

    static JsonObject publicGroupCreateInfo(ApiRequest request, DataStore store) {
        JsonObject current = store.getObject("currentUser");
        String userId = current != null && current.has("user_id") ? current.get("user_id").getAsString() : null;
        int count = 0;
        synchronized (store) {
            for (JsonElement element : store.list("groups")) {
                JsonObject group = element.getAsJsonObject();
                if (userId == null || !group.has("public") || !group.get("public").getAsBoolean() || !group.has("members")) {
                    continue;
                }
                for (JsonElement member : group.getAsJsonArray("members")) {
                    if (member.getAsString().equals(userId)) {
                        count++;
                        break;
                    }
                }
            }
        }
        JsonObject config = store.getObject("startupConfig");
        int max = config != null && config.has("maxPublicGroups") ? config.get("maxPublicGroups").getAsInt() : 5;
        JsonObject answer = new JsonObject();
        answer.addProperty("publicGroupSessionNum", count);
        answer.addProperty("canCreate", userId != null && count < max);
        return answer;
    }

    static JsonObject groupCategoryInfo(ApiRequest request, DataStore store) {
        JsonObject answer = new JsonObject();
        synchronized (store) {
            answer.add("tags", store.list("groupCategories").deepCopy());
        }
        return answer;
    }
}
