package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's servers' story endpoint: a user's story is their video photos of the data
 * file, in the order it holds them.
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
        synchronized (store) {
            for (JsonElement element : store.list("photos")) {
                JsonObject author = element.getAsJsonObject().getAsJsonObject("user");
                if (author != null && author.has("user_id") && userId.equals(author.get("user_id").getAsString())
                        && CoronaHandlers.isVideo(element.getAsJsonObject())) {
                    feeds.add(element.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("user", user.deepCopy());
        answer.add("feeds", feeds);
        return answer;
    }
}
