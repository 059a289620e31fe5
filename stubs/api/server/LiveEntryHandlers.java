package api.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the anchor's live entry server: the entry's settings and the anchor's status (the
 * data file's "liveEntry": {"config": LiveEntryConfig's fields, "anchorStatus": ..., "coverUrl",
 * "resolution": CheckResolutionResponse's fields}), the signed-in anchor's live status (1: may go
 * live), and a live push started, which puts a new live stream of the anchor in the data.
 */
final class LiveEntryHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/status/config", (request, store) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", store.getObject("currentUser") != null ? 1 : 2);
            return answer;
        });
        handlers.put("/rest/n/live/entry/config", (request, store) -> part(store, "config"));
        handlers.put("/rest/n/live/anchor/status", (request, store) -> part(store, "anchorStatus"));
        handlers.put("/rest/n/live/push/checkResolution", (request, store) -> part(store, "resolution"));
        handlers.put("/rest/n/live/entry/cover", (request, store) -> {
            JsonObject entry = store.getObject("liveEntry");
            if (entry == null || !entry.has("coverUrl")) {
                throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no cover yet");
            }
            JsonObject answer = new JsonObject();
            answer.add("coverUrl", entry.get("coverUrl"));
            return answer;
        });
        handlers.put("/rest/n/live/startPush", LiveEntryHandlers::startPush);
        handlers.put("/rest/n/live/voiceParty/startPush", LiveEntryHandlers::startPush);
    }

    static JsonObject part(DataStore store, String key) {
        JsonObject entry = store.getObject("liveEntry");
        return entry != null && entry.has(key) ? entry.getAsJsonObject(key).deepCopy() : new JsonObject();
    }

    /** The signed-in anchor's new stream, kept among the data's live streams. */
    static JsonObject startPush(ApiRequest request, DataStore store) throws ApiError {
        String anchor = GiftHandlers.signedIn(store);
        String liveStreamId = "push" + (store.list("liveStreams").size() + 1);
        JsonObject live = new JsonObject();
        live.addProperty("liveStreamId", liveStreamId);
        JsonObject feed = new JsonObject();
        feed.add("live", live);
        feed.add("user", store.getObject("currentUser").deepCopy());
        store.list("liveStreams").add(feed);
        JsonObject answer = new JsonObject();
        answer.addProperty("liveStreamId", liveStreamId);
        answer.addProperty("pushUrl", "rtmp://push.local/" + anchor + "/" + liveStreamId);
        return answer;
    }
}
