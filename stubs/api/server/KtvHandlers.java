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
 * viewer follows those of their authors whose follow status is FOLLOWING. The songs to sing are the
 * songs with lyrics among the data file's photos (the first photo singing each is its cover sing),
 * PAGE_SIZE a page; a search keeps those whose name holds the keyword.
 */
final class KtvHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/ktv/chorus/list", KtvHandlers::chorusList);
        handlers.put("/rest/n/ktv/melody/list", (request, store) -> melodies(request, store, null));
        handlers.put("/rest/n/ktv/melody/search", (request, store) -> melodies(request, store, request.require("keyword")));
    }

    static final int PAGE_SIZE = 20;

    static JsonObject melodies(ApiRequest request, DataStore store, String keyword) throws ApiError {
        int offset;
        try {
            offset = Integer.parseInt(request.param("pcursor", "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pcursor");
        }
        List<JsonObject> melodies = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.list("photos")) {
                JsonObject feed = element.getAsJsonObject();
                JsonObject photo = feed.getAsJsonObject("photo");
                JsonObject music = photo == null ? null : photo.getAsJsonObject("music");
                if (music == null || !music.has("id") || !music.has("lyrics") || seen.contains(music.get("id").getAsString())) {
                    continue;
                }
                String name = music.has("name") ? music.get("name").getAsString() : "";
                if (keyword != null && !name.toLowerCase().contains(keyword.toLowerCase())) {
                    continue;
                }
                seen.add(music.get("id").getAsString());
                JsonObject melody = new JsonObject();
                melody.add("music", music.deepCopy());
                melody.add("coverSing", feed.deepCopy());
                melodies.add(melody);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(melodies.size(), offset + PAGE_SIZE); i++) {
            page.add(melodies.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("melodies", page);
        answer.addProperty("pcursor", offset + PAGE_SIZE < melodies.size() ? String.valueOf(offset + PAGE_SIZE) : "no_more");
        if (keyword != null) {
            answer.addProperty("searchSid", "ktv-" + keyword.hashCode());
        }
        return answer;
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
