package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the live servers' endpoints: a live stream's feed, and the play config the room
 * plays it with, both from the data file's "liveStreams". A stream's own "playConfig" is answered
 * when it has one; otherwise its one URL is made from its id. A stream whose room has ended
 * ("room": {"ended": true}) is refused with the live-ended code (601).
 */
final class LiveHandlers implements ApiHandlers.Group {
    static final int RESULT_LIVE_ENDED = 601;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/startPlay/v2", LiveHandlers::startPlay);
        handlers.put("/rest/n/live/startPlay/paid", LiveHandlers::startPlay);
        handlers.put("/rest/n/live/startPlay/private", LiveHandlers::startPlay);
        handlers.put("/rest/n/live/startPlay/anchorFallback", LiveHandlers::startPlay);
        handlers.put("/rest/n/live/feed", LiveHandlers::liveFeed);
    }

    /** The live stream of the id, or of the author, or null. */
    static JsonObject findStream(DataStore store, String liveStreamId, String authorId) {
        JsonArray streams = store.list("liveStreams");
        for (JsonElement element : streams) {
            JsonObject feed = element.getAsJsonObject();
            JsonObject live = feed.getAsJsonObject("live");
            JsonObject user = feed.getAsJsonObject("user");
            if (liveStreamId != null && !liveStreamId.isEmpty() && live != null && live.has("liveStreamId")
                    && live.get("liveStreamId").getAsString().equals(liveStreamId)) {
                return feed;
            }
            if (authorId != null && !authorId.isEmpty() && user != null && user.has("user_id")
                    && user.get("user_id").getAsString().equals(authorId)) {
                return feed;
            }
        }
        return null;
    }

    static JsonObject requireStream(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = findStream(store, request.param("liveStreamId", ""), request.param("author", ""));
        if (feed == null) {
            throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no live stream");
        }
        return feed;
    }

    static JsonObject startPlay(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = requireStream(request, store);
        String liveStreamId = feed.getAsJsonObject("live").get("liveStreamId").getAsString();
        if (LiveRoomServer.get().room(liveStreamId).ended) {
            throw new ApiError(RESULT_LIVE_ENDED, "the live stream has ended");
        }
        JsonObject answer;
        synchronized (store) {
            answer = feed.has("playConfig") ? feed.getAsJsonObject("playConfig").deepCopy() : new JsonObject();
        }
        answer.addProperty("liveStreamId", liveStreamId);
        if (!answer.has("serverExpTag")) {
            JsonObject common = feed.getAsJsonObject("common");
            answer.addProperty("serverExpTag", common != null && common.has("exp_tag") ? common.get("exp_tag").getAsString() : "");
        }
        if (!answer.has("streamType")) {
            JsonObject live = feed.getAsJsonObject("live");
            answer.addProperty("streamType", live.has("streamType") ? live.get("streamType").getAsInt() : 1);
        }
        if (!answer.has("playUrls") && !answer.has("liveAdaptiveManifest")) {
            JsonArray urls = new JsonArray();
            JsonObject url = new JsonObject();
            url.addProperty("cdn", "localhost");
            url.addProperty("url", "http://localhost/live/" + liveStreamId + ".flv");
            urls.add(url);
            answer.add("playUrls", urls);
        }
        return answer;
    }

    static JsonObject liveFeed(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = requireStream(request, store);
        JsonObject answer = new JsonObject();
        synchronized (store) {
            answer.add("liveStream", feed.deepCopy());
        }
        return answer;
    }
}
