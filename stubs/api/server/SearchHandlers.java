package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's search server: a keyword's results are the data file's users (by name),
 * photos, images and live streams (by caption or author's name) and tags (by name) that contain it,
 * a page of 20 at a time under the filter asked for; the preset words of a page are the data file's
 * "searchPresets" (for every scene, or those whose "pageSource" is the page's); recommended users
 * are the users the viewer does not follow, the viewer left out (recommended under an all page that found nothing). Under the users found comes a card of the users they
 * follow (their "followings" ids, the viewer left out), each with who follows them. The data file's "longVideos" (a long
 * video card's data: "id", "title", "desc", "episodes", "jumpUrl", "btnType", "rightBtn", and its
 * "cover") whose title has the keyword lead the results as long video cards; following one
 * (btnType 6) keeps its "btnStatus" (1 followed) and answers with the tip to show.
 */
final class SearchHandlers implements ApiHandlers.Group {
    static final int PAGE_SIZE = 20;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/search/result", SearchHandlers::result);
        handlers.put("/rest/n/search/preset", SearchHandlers::preset);
        handlers.put("/rest/n/search/recommendUsers", SearchHandlers::recommendUsers);
        handlers.put("/rest/n/search/card/follow", SearchHandlers::followCard);
    }

    static JsonObject result(ApiRequest request, DataStore store) throws ApiError {
        String keyword = request.require("keyword").trim().toLowerCase(Locale.ROOT);
        String filter = request.param("filter", "AGGREGATE");
        int start = cursor(request);
        List<JsonObject> items = new ArrayList<>();
        synchronized (store) {
            boolean all = "AGGREGATE".equals(filter);
            if (all) {
                for (JsonElement element : store.list("longVideos")) {
                    JsonObject video = element.getAsJsonObject();
                    JsonObject title = video.getAsJsonObject("title");
                    if (contains(string(title, "text"), keyword)) {
                        items.add(longVideo(video, items.size() + 1));
                    }
                }
            }
            if (all || "USER".equals(filter)) {
                List<String> found = new ArrayList<>();
                JsonArray related = new JsonArray();
                JsonObject me = store.getObject("currentUser");
                for (JsonElement element : store.list("users")) {
                    JsonObject user = element.getAsJsonObject();
                    if (contains(string(user, "user_name"), keyword)) {
                        items.add(item("USER", "user", user));
                        found.add(string(user, "user_id"));
                    }
                }
                for (JsonElement element : store.list("users")) {
                    JsonObject user = element.getAsJsonObject();
                    if (user.has("followings") && found.contains(string(user, "user_id"))) {
                        for (JsonElement id : user.getAsJsonArray("followings")) {
                            JsonObject followed = store.findUser(id.getAsString());
                            // the viewer is not recommended to itself
                            if (followed != null && !found.contains(id.getAsString())
                                    && (me == null || !id.getAsString().equals(string(me, "user_id")))) {
                                JsonObject card = item("RELATED_USER", "user", followed);
                                card.remove("type");
                                card.addProperty("itemId", id.getAsString());
                                JsonObject ext = new JsonObject();
                                ext.addProperty("kboxDisplayInfo", "Followed by " + string(user, "user_name"));
                                card.add("extInfo", ext);
                                related.add(card);
                            }
                        }
                    }
                }
                if (related.size() > 0) {
                    JsonObject card = new JsonObject();
                    card.addProperty("type", "RELATED_USER");
                    card.add("relatedUsers", related);
                    JsonObject log = new JsonObject();
                    log.addProperty("bizId", "related:" + keyword);
                    log.addProperty("searchItemType", com.yxcorp.plugin.search.entity.SearchItem.ItemType.RELATED_USER.ordinal());
                    card.add("realLog", log);
                    items.add(card);
                }
            }
            if (all || "PHOTO".equals(filter) || "SEEN".equals(filter)) {
                addFeeds(store, "photos", "PHOTO", keyword, items);
                addFeeds(store, "images", "PHOTO", keyword, items);
            }
            if (all || "LIVE".equals(filter)) {
                addFeeds(store, "liveStreams", "LIVE_STREAM", keyword, items);
            }
            if (all || "TAG".equals(filter) || "VERTICAL_TAG".equals(filter)) {
                for (JsonElement element : store.list("tags")) {
                    JsonObject info = element.getAsJsonObject().getAsJsonObject("tagInfo");
                    if (info != null && contains(string(info, "tagName"), keyword)) {
                        JsonObject tag = new JsonObject();
                        tag.addProperty("id", string(info, "tagId"));
                        tag.addProperty("name", string(info, "tagName"));
                        tag.addProperty("following", info.has("following") && info.get("following").getAsBoolean());
                        items.add(item("TEXT_TAG", "tag", tag));
                    }
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + PAGE_SIZE); i++) {
            page.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", page);
        answer.addProperty("ussid", Integer.toHexString((keyword + "/" + filter).hashCode()));
        answer.addProperty("pcursor", start + PAGE_SIZE < items.size() ? String.valueOf(start + PAGE_SIZE) : InteractionHandlers.NO_MORE);
        answer.addProperty("recoPymk", "AGGREGATE".equals(filter) && items.isEmpty());
        return answer;
    }

    static JsonObject preset(ApiRequest request, DataStore store) {
        String pageSource = request.param("pageSource", "0");
        JsonArray words = new JsonArray();
        synchronized (store) {
            for (JsonElement element : store.list("searchPresets")) {
                JsonObject word = element.getAsJsonObject();
                if (!word.has("pageSource") || pageSource.equals(word.get("pageSource").getAsString())) {
                    JsonObject preset = new JsonObject();
                    preset.addProperty("query", string(word, "query"));
                    preset.addProperty("fromSessionId", "preset-" + pageSource);
                    preset.addProperty("position", words.size());
                    words.add(preset);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("hotPresetTrendings", words);
        return answer;
    }

    static JsonObject recommendUsers(ApiRequest request, DataStore store) throws ApiError {
        int start;
        int count;
        try {
            String prsid = request.param("prsid", "");
            start = prsid.isEmpty() ? 0 : Integer.parseInt(prsid);
            count = Integer.parseInt(request.param("count", "20"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad prsid or count");
        }
        List<JsonObject> users = new ArrayList<>();
        String me = string(store.getObject("currentUser"), "user_id");
        synchronized (store) {
            for (JsonElement element : store.list("users")) {
                JsonObject user = element.getAsJsonObject();
                if (!"FOLLOWING".equals(string(user, "follow_status")) && (me == null || !me.equals(string(user, "user_id")))) {
                    users.add(item("PYMK_USER", "user", user));
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(users.size(), start + count); i++) {
            page.add(users.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("users", page);
        answer.addProperty("prsid", start + count < users.size() ? String.valueOf(start + count) : null);
        return answer;
    }

    private static JsonObject longVideo(JsonObject video, int position) {
        JsonObject feed = new JsonObject();
        feed.addProperty("feedType", "LONG_VIDEO");
        feed.addProperty("itemId", string(video, "id"));
        feed.addProperty("position", position);
        if (video.has("cover")) {
            feed.add("cover", video.get("cover").deepCopy());
        }
        JsonObject data = video.deepCopy();
        data.remove("cover");
        feed.add("data", data);
        JsonObject kbox = new JsonObject();
        kbox.add("feed", feed);
        JsonObject log = new JsonObject();
        log.addProperty("bizId", string(video, "id"));
        log.addProperty("searchItemType", com.yxcorp.plugin.search.entity.SearchItem.ItemType.LONG_VIDEO.ordinal());
        log.addProperty("templateId", "long_video");
        log.addProperty("templateName", "LONG_VIDEO");
        JsonObject item = new JsonObject();
        item.addProperty("type", "LONG_VIDEO");
        item.add("kbox", kbox);
        item.add("realLog", log);
        return item;
    }

    /**
     * The signed-in user follows a long video (followStatus 1) or not; a follow's answer is a tip with
     * the video's title. With nobody signed in it is refused.
     */
    static JsonObject followCard(ApiRequest request, DataStore store) throws ApiError {
        store.requireCurrentUser();
        String id = request.require("id");
        boolean follow = "1".equals(request.require("followStatus"));
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject video = null;
            for (JsonElement element : store.list("longVideos")) {
                if (id.equals(string(element.getAsJsonObject(), "id"))) {
                    video = element.getAsJsonObject();
                }
            }
            if (video == null) {
                throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "no such video");
            }
            video.addProperty("btnStatus", follow ? 1 : 0);
            if (follow) {
                JsonObject tip = new JsonObject();
                tip.addProperty("toast", "Added to your list");
                tip.addProperty("subToast", string(video.getAsJsonObject("title"), "text"));
                answer.add("bottomToast", tip);
            }
            answer.addProperty("btnToast", follow ? "Added to your list" : "Removed from your list");
        }
        return answer;
    }

    private static void addFeeds(DataStore store, String key, String type, String keyword, List<JsonObject> items) {
        for (JsonElement element : store.list(key)) {
            JsonObject feed = element.getAsJsonObject();
            JsonObject common = feed.getAsJsonObject("common");
            JsonObject user = feed.getAsJsonObject("user");
            if (contains(string(common, "caption"), keyword) || contains(string(user, "user_name"), keyword)) {
                items.add(item(type, "photo", feed));
            }
        }
    }

    private static JsonObject item(String type, String key, JsonObject value) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.add(key, value.deepCopy());
        return item;
    }

    private static int cursor(ApiRequest request) throws ApiError {
        String cursor = request.param("pcursor", "");
        try {
            return cursor.isEmpty() || InteractionHandlers.NO_MORE.equals(cursor) ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad cursor");
        }
    }

    private static boolean contains(String text, String keyword) {
        return text != null && !keyword.isEmpty() && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static String string(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
