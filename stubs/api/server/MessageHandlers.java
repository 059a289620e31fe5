package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Stand-in for the message server's group endpoints: the public groups of the data file's
 * "groups" ({"groupId", "name", "public", "members": [user ids], "tagId"}) and its group
 * categories ("groupCategories": [{"tagId", "text"}]). A signed-in user may create a public group
 * while in fewer than "maxPublicGroups" (default 5) public groups. A group's profile is the group
 * ("headUrl", "introduction", "location" too) with its category; an update writes the fields given, and is refused to a
 * visitor (109, not signed in).
 */
final class MessageHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/im/wd/group/info/getUserPublicGroupCreateInfo", MessageHandlers::publicGroupCreateInfo);
        handlers.put("/rest/im/wd/group/info/getGroupCategoryInfo", MessageHandlers::groupCategoryInfo);
        handlers.put("/rest/im/wd/group/info/getGroupProfile", MessageHandlers::groupProfile);
        handlers.put("/rest/im/wd/group/info/updateGroupProfile", MessageHandlers::updateGroupProfile);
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

    static JsonObject findGroup(DataStore store, String groupId) throws ApiError {
        for (JsonElement element : store.list("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (group.has("groupId") && groupId.equals(group.get("groupId").getAsString())) {
                return group;
            }
        }
        throw new ApiError(80001, "no such group");
    }

    static JsonObject groupProfile(ApiRequest request, DataStore store) throws ApiError {
        String groupId = request.require("groupId");
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject group = findGroup(store, groupId);
            answer.add("group", group.deepCopy());
            JsonObject category = new JsonObject();
            String tagId = group.has("tagId") ? group.get("tagId").getAsString() : "";
            category.addProperty("categoryId", tagId);
            for (JsonElement element : store.list("groupCategories")) {
                JsonObject tag = element.getAsJsonObject();
                if (tag.has("tagId") && tagId.equals(tag.get("tagId").getAsString())) {
                    category.add("categoryText", tag.get("text"));
                }
            }
            answer.add("category", category);
        }
        return answer;
    }

    static JsonObject updateGroupProfile(ApiRequest request, DataStore store) throws ApiError {
        String groupId = request.require("groupId");
        store.requireCurrentUser();
        synchronized (store) {
            JsonObject group = findGroup(store, groupId);
            String[][] fields = {{"groupName", "name"}, {"groupHeadUrl", "headUrl"}, {"tagId", "tagId"}, {"introduction", "introduction"}};
            for (String[] field : fields) {
                String value = request.param(field[0], null);
                if (value != null) {
                    group.addProperty(field[1], value);
                }
            }
            String location = request.param("location", null);
            if (location != null) {
                group.add("location", JsonParser.parseString(location));
            }
        }
        return new JsonObject();
    }
}
