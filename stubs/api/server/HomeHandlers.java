package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's servers' home endpoints: the home and follow feeds, the news and the
 * share tips, answered from the data file's items and the state requests change. The feeds
 * include the data's "templates" (template cards, ListTypedFeed) but those of a closed content type.
 */
final class HomeHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/feed/hot", (request, store) -> feedPage(request, store, feed -> true));
        handlers.put("/rest/n/feed/hot/channel", HomeHandlers::channelFeed);
        handlers.put("/rest/n/feed/hot/channel/sub", HomeHandlers::channelFeed);
        handlers.put("/rest/n/feed/hot/channel/submit", HomeHandlers::submitChannels);
        handlers.put("/rest/n/feed/myfollow", HomeHandlers::followFeed);
        handlers.put("/rest/n/feed/myfollow/redPoint", HomeHandlers::followRedPoint);
        handlers.put("/rest/n/feed/nearby", HomeHandlers::nearbyFeed);
        handlers.put("/rest/n/relation/following/ids", HomeHandlers::followingIds);
        handlers.put("/rest/n/share/opened", HomeHandlers::shareOpened);
        handlers.put("/rest/n/share/trafficOpened", HomeHandlers::shareOpened);
        handlers.put("/rest/n/survey/report", HomeHandlers::surveyReport);
        handlers.put("/rest/n/feed/template/close", HomeHandlers::templateClose);
    }

    /** A template card closed: its content type is kept in the data's "templateCloses" and no longer served. */
    static JsonObject templateClose(ApiRequest request, DataStore store) throws ApiError {
        int contentType;
        try {
            contentType = Integer.parseInt(request.require("contentType"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad content type");
        }
        synchronized (store) {
            store.list("templateCloses").add(contentType);
        }
        return new JsonObject();
    }

    private static boolean isClosedTemplate(DataStore store, JsonObject feed) {
        if (!feed.has("template")) {
            return false;
        }
        JsonObject template = feed.getAsJsonObject("template");
        return template.has("contentType") && store.list("templateCloses").contains(template.get("contentType"));
    }

    /** An action on a feed's cover survey, kept with its answers in the data's "surveyReports". */
    static JsonObject surveyReport(ApiRequest request, DataStore store) throws ApiError {
        JsonObject report = new JsonObject();
        report.addProperty("surveyId", request.require("surveyId"));
        report.addProperty("photoId", request.param("photoId", ""));
        report.addProperty("scoreIds", request.param("scoreIds", ""));
        report.addProperty("action", Integer.parseInt(request.param("action", "0")));
        synchronized (store) {
            store.list("surveyReports").add(report);
        }
        return new JsonObject();
    }

    /** The user's hot channels, as they put them (ids joined by commas), kept as "myHotChannels". */
    static JsonObject submitChannels(ApiRequest request, DataStore store) throws ApiError {
        JsonArray ids = new JsonArray();
        for (String id : request.require("channels").split(",")) {
            ids.add(id);
        }
        JsonObject mine = new JsonObject();
        mine.add("ids", ids);
        store.put("myHotChannels", mine);
        return new JsonObject();
    }

    /** The tip for a share someone opened: the notice's data is the id of the user who opened it. */
    static JsonObject shareOpened(ApiRequest request, DataStore store) throws ApiError {
        JsonObject opener = store.requireUser(request.require("data"));
        String name;
        synchronized (store) {
            name = opener.has("user_name") ? opener.get("user_name").getAsString() : opener.get("user_id").getAsString();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("text", name + " opened the video you shared");
        return answer;
    }

    /** The ids of the users the signed-in user follows (those whose follow_status is FOLLOWING), kept a minute. */
    static JsonObject followingIds(ApiRequest request, DataStore store) {
        JsonArray ids = new JsonArray();
        synchronized (store) {
            for (JsonElement element : store.list("users")) {
                JsonObject user = element.getAsJsonObject();
                if ("FOLLOWING".equals(string(user, "follow_status"))) {
                    ids.add(string(user, "user_id"));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("followingUserIds", ids);
        answer.addProperty("cacheExpireDurationMs", 60000);
        return answer;
    }

    /**
     * The follow feed in the selector's mode: the followed users' works (default), the newest first
     * (latest: by their common part's "timestamp"), only those of friends (users with "friend": true),
     * or only those made in the city asked for (sameCity).
     */
    static JsonObject followFeed(ApiRequest request, DataStore store) throws ApiError {
        String mode = request.param("selectorMode", "default");
        String city = request.param("cityName", "");
        Predicate<JsonObject> filter = feed -> isFollowed(store, feed);
        if ("friends".equals(mode)) {
            filter = filter.and(feed -> {
                JsonObject author = store.findUser(string(feed.getAsJsonObject("user"), "user_id"));
                return author != null && author.has("friend") && author.get("friend").getAsBoolean();
            });
        } else if ("sameCity".equals(mode)) {
            filter = filter.and(feed -> city.equals(string(feed.getAsJsonObject("common"), "location")));
        }
        JsonObject answer = feedPage(request, store, filter, "latest".equals(mode));
        return answer;
    }

    /**
     * The follow tab's red point: the newest followed work (by "timestamp") unless it is the one last
     * seen; none when there is nothing newer.
     */
    static JsonObject followRedPoint(ApiRequest request, DataStore store) {
        String lastPhotoId = request.param("lastPhotoId", "");
        JsonObject newest = null;
        synchronized (store) {
            for (String key : new String[]{"photos", "images"}) {
                for (JsonElement element : store.list(key)) {
                    JsonObject feed = element.getAsJsonObject();
                    if (isFollowed(store, feed) && (newest == null || created(feed) > created(newest))) {
                        newest = feed;
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        String photoId = newest == null ? null : string(newest.getAsJsonObject("photo"), "photo_id");
        if (newest != null && photoId != null && !photoId.equals(lastPhotoId)) {
            JsonObject redPoint = new JsonObject();
            redPoint.addProperty("type", 1);
            redPoint.addProperty("photoId", photoId);
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("authorId", string(newest.getAsJsonObject("user"), "user_id"));
            redPoint.add("userInfo", userInfo);
            answer.add("redPoint", redPoint);
        }
        return answer;
    }

    private static long created(JsonObject feed) {
        String created = string(feed.getAsJsonObject("common"), "timestamp");
        return created == null ? 0 : Long.parseLong(created);
    }

    /** A hot channel's feed: the feeds of that channel ("channel_id" of their common part). */
    static JsonObject channelFeed(ApiRequest request, DataStore store) throws ApiError {
        String channelId = request.require("channelId");
        return feedPage(request, store, feed -> channelId.equals(string(feed.getAsJsonObject("common"), "channel_id")));
    }

    /** The nearby feed: the feeds made in the city asked for (their common part's "location"). */
    static JsonObject nearbyFeed(ApiRequest request, DataStore store) throws ApiError {
        String city = request.param("cityName", "");
        return feedPage(request, store, feed -> {
            String location = string(feed.getAsJsonObject("common"), "location");
            return location != null && (city.isEmpty() || city.equals(location));
        });
    }

    /**
     * One page of the data file's feeds (photos, images, live streams) that pass the filter, from
     * the index the cursor gives, with their authors as the data holds them now.
     */
    static JsonObject feedPage(ApiRequest request, DataStore store, Predicate<JsonObject> filter) throws ApiError {
        return feedPage(request, store, filter, false);
    }

    static JsonObject feedPage(ApiRequest request, DataStore store, Predicate<JsonObject> filter, boolean newestFirst) throws ApiError {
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
            for (String key : new String[]{"photos", "images", "liveStreams", "templates"}) {
                for (JsonElement element : store.list(key)) {
                    JsonObject feed = element.getAsJsonObject();
                    if (filter.test(feed) && !isClosedTemplate(store, feed)) {
                        all.add(feed);
                    }
                }
            }
            if (newestFirst) {
                all.sort((a, b) -> Long.compare(created(b), created(a)));
            }
            for (int i = start; i < Math.min(all.size(), start + count); i++) {
                JsonObject feed = all.get(i).deepCopy();
                JsonObject author = feed.has("user") ? store.findUser(string(feed.getAsJsonObject("user"), "user_id")) : null;
                if (author != null) {
                    feed.add("user", author.deepCopy());
                }
                feeds.add(feed);
            }
            next = start + count < all.size() ? start + count : -1;
        }
        JsonObject answer = new JsonObject();
        answer.add("feeds", feeds);
        answer.addProperty("pcursor", next < 0 ? InteractionHandlers.NO_MORE : String.valueOf(next));
        answer.addProperty("llsid", String.valueOf((request.path + "?" + request.params).hashCode() & 0x7fffffff));
        return answer;
    }

    private static boolean isFollowed(DataStore store, JsonObject feed) {
        if (!feed.has("user")) {
            return false;
        }
        JsonObject author = store.findUser(string(feed.getAsJsonObject("user"), "user_id"));
        JsonObject user = author != null ? author : feed.getAsJsonObject("user");
        return "FOLLOWING".equals(string(user, "follow_status"));
    }

    private static String string(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
