package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers' friends' news: the works of the users the signed-in user
 * follows, each friend's together, a page at a time. Each work's "news" names the friends who
 * liked it: the signed-in user, once they liked it.
 */
final class NewsHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/news/load", NewsHandlers::loadNews);
    }

    static JsonObject loadNews(ApiRequest request, DataStore store) throws ApiError {
        int start;
        int count;
        try {
            String cursor = request.param("pcursor", "");
            start = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
            count = Integer.parseInt(request.param("count", "20"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad cursor or count");
        }
        JsonArray feeds = new JsonArray();
        int next;
        synchronized (store) {
            List<JsonObject> all = new ArrayList<>();
            for (String key : new String[]{"photos", "images"}) {
                for (JsonElement element : store.list(key)) {
                    JsonObject feed = element.getAsJsonObject();
                    JsonObject author = feed.has("user") ? store.findUser(feed.getAsJsonObject("user").get("user_id").getAsString()) : null;
                    if (author != null && author.has("follow_status") && "FOLLOWING".equals(author.get("follow_status").getAsString())) {
                        JsonObject copy = feed.deepCopy();
                        copy.add("user", author.deepCopy());
                        all.add(copy);
                    }
                }
            }
            all.sort(Comparator.comparing(feed -> feed.getAsJsonObject("user").get("user_id").getAsString()));
            JsonObject me = store.getObject("currentUser");
            for (int i = start; i < Math.min(all.size(), start + count); i++) {
                JsonObject feed = all.get(i);
                JsonObject photo = feed.getAsJsonObject("photo");
                JsonObject news = new JsonObject();
                JsonArray likers = new JsonArray();
                if (me != null && photo != null && photo.has("liked") && photo.get("liked").getAsBoolean()) {
                    likers.add(me.deepCopy());
                }
                news.addProperty("photoId", photo != null && photo.has("photo_id") ? photo.get("photo_id").getAsString() : "");
                news.add("recoLikeUsers", likers);
                news.addProperty("recoLikeUserCount", likers.size());
                feed.add("news", news);
                feeds.add(feed);
            }
            next = start + count < all.size() ? start + count : -1;
        }
        JsonObject answer = new JsonObject();
        answer.add("feeds", feeds);
        answer.addProperty("pcursor", next < 0 ? InteractionHandlers.NO_MORE : String.valueOf(next));
        return answer;
    }
}
