package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the app's servers' corona (long video) endpoints: the feeds are the data file's
 * video photos, a serial's episodes are the photos whose "photo" meta names the serial
 * ("serialInfo": {"id", "episodeCount", "episodeInfo": {"number"}}), an author's works are
 * their photos, fans come from the user's "owner_count", followed authors from "follow_status".
 * Pages are cut by an index cursor.
 */
final class CoronaHandlers implements ApiHandlers.Group {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(java.util.Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/corona/feeds", CoronaHandlers::feeds);
        handlers.put("/rest/n/corona/serial/photos", CoronaHandlers::serialPhotos);
        handlers.put("/rest/n/corona/profile/feeds", CoronaHandlers::profileFeeds);
        handlers.put("/rest/n/corona/profile/fans", CoronaHandlers::fansCount);
        handlers.put("/rest/n/corona/follow/users", CoronaHandlers::followUsers);
    }

    private static List<JsonObject> photos(DataStore store, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.list("photos")) {
                JsonObject feed = element.getAsJsonObject();
                if (filter.test(feed)) {
                    result.add(feed.deepCopy());
                }
            }
        }
        return result;
    }

    /** The page of items from the cursor on, with the next cursor (or "no_more"). */
    private static JsonObject page(List<JsonObject> items, String cursor, String key) throws ApiError {
        int start;
        try {
            start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pcursor " + cursor);
        }
        JsonArray array = new JsonArray();
        int end = Math.min(items.size(), start + PAGE_SIZE);
        for (int i = start; i < end; i++) {
            array.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add(key, array);
        answer.addProperty("pcursor", end < items.size() ? String.valueOf(end) : InteractionHandlers.NO_MORE);
        answer.addProperty("llsid", "corona-" + start);
        return answer;
    }

    static JsonObject feeds(ApiRequest request, DataStore store) throws ApiError {
        return page(photos(store, CoronaHandlers::isVideo), request.param("pcursor", ""), "feeds");
    }

    /** A video photo: its "ext" type (else its "common" type) is 1, a VideoFeed's. */
    static boolean isVideo(JsonObject feed) {
        for (String meta : new String[]{"ext", "common"}) {
            JsonObject part = feed.getAsJsonObject(meta);
            if (part != null && part.has("type") && part.get("type").getAsInt() != 0) {
                return part.get("type").getAsInt() == 1;
            }
        }
        return false;
    }

    private static JsonObject serialInfo(JsonObject feed) {
        JsonObject photo = feed.getAsJsonObject("photo");
        return photo != null && photo.has("serialInfo") ? photo.getAsJsonObject("serialInfo") : null;
    }

    private static int episode(JsonObject feed) {
        JsonObject info = serialInfo(feed);
        JsonObject episode = info != null ? info.getAsJsonObject("episodeInfo") : null;
        return episode != null && episode.has("number") ? episode.get("number").getAsInt() : 0;
    }

    /** The serial's episodes from the episode number the cursor names on, in order. */
    static JsonObject serialPhotos(ApiRequest request, DataStore store) throws ApiError {
        String serialId = request.require("serialId");
        int from;
        try {
            from = Integer.parseInt(request.param("pcursor", "1"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pcursor");
        }
        List<JsonObject> episodes = photos(store, feed -> {
            JsonObject info = serialInfo(feed);
            return info != null && info.has("id") && serialId.equals(info.get("id").getAsString());
        });
        episodes.removeIf(feed -> episode(feed) < from);
        episodes.sort(Comparator.comparingInt(CoronaHandlers::episode));
        JsonObject answer = page(episodes, "", "feeds");
        if (episodes.size() > PAGE_SIZE) {
            answer.addProperty("pcursor", String.valueOf(episode(episodes.get(PAGE_SIZE))));
        }
        return answer;
    }

    static JsonObject profileFeeds(ApiRequest request, DataStore store) throws ApiError {
        String userId = request.require("userId");
        store.requireUser(userId);
        return page(photos(store, feed -> {
            JsonObject user = feed.getAsJsonObject("user");
            return user != null && user.has("user_id") && userId.equals(user.get("user_id").getAsString());
        }), request.param("pcursor", ""), "feeds");
    }

    static JsonObject fansCount(ApiRequest request, DataStore store) throws ApiError {
        JsonObject user = store.requireUser(request.require("userId"));
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject count = user.getAsJsonObject("owner_count");
            answer.addProperty("fansCount", count != null && count.has("fan") ? count.get("fan").getAsInt() : 0);
        }
        return answer;
    }

    static JsonObject followUsers(ApiRequest request, DataStore store) throws ApiError {
        List<JsonObject> users = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.list("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.has("follow_status") && "FOLLOWING".equals(user.get("follow_status").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("user_id", user.get("user_id"));
                    item.add("user", user.deepCopy());
                    users.add(item);
                }
            }
        }
        return page(users, request.param("pcursor", ""), "users");
    }
}
