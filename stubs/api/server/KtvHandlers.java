package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers' KTV endpoints: the choruses of a song are the data file's
 * photos whose music is that song; each has sung along with the others (its duets), and the
 * viewer follows those of their authors whose follow status is FOLLOWING.
 */
final class KtvHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/ktv/chorus/list", KtvHandlers::chorusList);
    }

    static JsonObject chorusList(ApiRequest request, DataStore store) throws ApiError {
        String musicId = request.require("musicId");
        JsonArray choruses = new JsonArray();
        synchronized (store) {
            List<JsonObject> singing = new ArrayList<>();
            for (JsonElement element : store.list("photos")) {
                JsonObject feed = element.getAsJsonObject();
                JsonObject photo = feed.getAsJsonObject("photo");
                JsonObject music = photo == null ? null : photo.getAsJsonObject("music");
                if (music != null && music.has("id") && musicId.equals(music.get("id").getAsString())) {
                    singing.add(feed);
                }
            }
            for (JsonObject feed : singing) {
                JsonObject chorus = new JsonObject();
                chorus.add("photo", feed.deepCopy());
                chorus.addProperty("duetCount", singing.size() - 1);
                JsonArray following = new JsonArray();
                for (JsonObject other : singing) {
                    JsonObject author = other.getAsJsonObject("user");
                    if (other != feed && author != null) {
                        JsonObject user = author.has("user_id") ? store.findUser(author.get("user_id").getAsString()) : null;
                        JsonObject current = user != null ? user : author;
                        if (current.has("follow_status") && "FOLLOWING".equals(current.get("follow_status").getAsString())) {
                            following.add(current.deepCopy());
                        }
                    }
                }
                chorus.add("followingSingers", following);
                choruses.add(chorus);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("choruses", choruses);
        return answer;
    }
}
