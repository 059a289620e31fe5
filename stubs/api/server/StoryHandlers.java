package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's servers' story endpoint: a user's story is their video photos of the data
 * file, in the order it holds them, each telling the asker's relation to the user (3 while followed).
 */
final class StoryHandlers implements ApiHandlers.Group {
    @Override
    public void register(java.util.Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/story/user", StoryHandlers::userStory);
    }

    static JsonObject userStory(ApiRequest request, DataStore store) throws ApiError {
        String userId = request.require("userId");
        JsonObject user = store.requireUser(userId);
        JsonArray feeds = new JsonArray();
        JsonObject relation = new JsonObject();
        relation.addProperty("relationType",
                user.has("follow_status") && "FOLLOWING".equals(user.get("follow_status").getAsString()) ? 3 : 0);
        synchronized (store) {
            for (JsonElement element : store.list("photos")) {
                JsonObject author = element.getAsJsonObject().getAsJsonObject("user");
                if (author != null && author.has("user_id") && userId.equals(author.get("user_id").getAsString())
                        && CoronaHandlers.isVideo(element.getAsJsonObject())) {
                    JsonObject feed = element.deepCopy().getAsJsonObject();
                    if (!feed.has("common")) {
                        feed.add("common", new JsonObject());
                    }
                    feed.getAsJsonObject("common").add("storyUserInfo", relation.deepCopy());
                    feeds.add(feed);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("user", user.deepCopy());
        answer.add("feeds", feeds);
        return answer;
    }
}
