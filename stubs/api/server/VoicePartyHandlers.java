package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for a live stream's voice party push: each request turns it on or off, or asks, and
 * the stream keeps it ("voicePartyPush" in its data file entry). Its theater ("theater" in the
 * entry: "tubes", the series with their episodes, and "playList", the queued episodes) answers
 * the series, a series' episodes by its id (a page at a time) and the play list by keyword. A play
 * makes a play list's item (by its order id) or a series' episode (queued by its name) the one
 * playing; the one playing before goes back to the queue.
 */
final class VoicePartyHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/voiceParty/push/enable", (request, store) -> push(request, store, Boolean.TRUE));
        handlers.put("/rest/n/live/voiceParty/push/disable", (request, store) -> push(request, store, Boolean.FALSE));
        handlers.put("/rest/n/live/voiceParty/push/state", (request, store) -> push(request, store, null));
        handlers.put("/rest/n/live/voiceParty/theater/tubes", VoicePartyHandlers::tubes);
        handlers.put("/rest/n/live/voiceParty/theater/tube", VoicePartyHandlers::tube);
        handlers.put("/rest/n/live/voiceParty/theater/playList", VoicePartyHandlers::playList);
        handlers.put("/rest/n/live/voiceParty/theater/play", VoicePartyHandlers::play);
    }

    static JsonObject push(ApiRequest request, DataStore store, Boolean enable) throws ApiError {
        JsonObject stream = LiveHandlers.requireStream(request, store);
        synchronized (store) {
            if (enable != null) {
                stream.addProperty("voicePartyPush", enable);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("enabled", stream.has("voicePartyPush") && stream.get("voicePartyPush").getAsBoolean());
            return answer;
        }
    }

    static final int EPISODES_PAGE = 20;

    static JsonArray theater(JsonObject stream, String key) {
        JsonObject theater = stream.getAsJsonObject("theater");
        return theater != null && theater.has(key) ? theater.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject tubes(ApiRequest request, DataStore store) throws ApiError {
        JsonObject stream = LiveHandlers.requireStream(request, store);
        JsonObject answer = new JsonObject();
        synchronized (store) {
            answer.add("mTubes", theater(stream, "tubes").deepCopy());
        }
        return answer;
    }

    static JsonObject tube(ApiRequest request, DataStore store) throws ApiError {
        String tubeId = request.require("tubeId");
        int offset;
        try {
            offset = Integer.parseInt(request.param("pcursor", "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pcursor");
        }
        synchronized (store) {
            for (JsonElement stream : store.list("liveStreams")) {
                for (JsonElement tube : theater(stream.getAsJsonObject(), "tubes")) {
                    JsonObject series = tube.getAsJsonObject().getAsJsonObject("mTube");
                    if (series == null || !tubeId.equals(series.get("mTubeId").getAsString())) {
                        continue;
                    }
                    JsonArray episodes = tube.getAsJsonObject().getAsJsonArray("mEpisodes");
                    JsonArray page = new JsonArray();
                    for (int i = offset; episodes != null && i < Math.min(episodes.size(), offset + EPISODES_PAGE); i++) {
                        page.add(episodes.get(i).deepCopy());
                    }
                    JsonObject answer = new JsonObject();
                    answer.add("mEpisodes", page);
                    boolean more = episodes != null && offset + EPISODES_PAGE < episodes.size();
                    answer.addProperty("pcursor", more ? String.valueOf(offset + EPISODES_PAGE) : "no_more");
                    return answer;
                }
            }
        }
        throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no series " + tubeId);
    }

    static JsonObject play(ApiRequest request, DataStore store) throws ApiError {
        JsonObject stream = LiveHandlers.requireStream(request, store);
        String orderId = request.param("orderId", "");
        synchronized (store) {
            JsonObject theater = stream.getAsJsonObject("theater");
            if (theater == null) {
                throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no theater");
            }
            if (!theater.has("playList")) {
                theater.add("playList", new JsonArray());
            }
            JsonArray items = theater.getAsJsonArray("playList");
            JsonObject chosen = null;
            for (JsonElement item : items) {
                if (!orderId.isEmpty() && orderId.equals(item.getAsJsonObject().get("mOrderId").getAsString())) {
                    chosen = item.getAsJsonObject();
                }
            }
            if (orderId.isEmpty()) {
                String tubeId = request.require("tubeId");
                String episodeName = request.require("episodeName");
                for (JsonElement tube : theater(stream, "tubes")) {
                    JsonObject series = tube.getAsJsonObject().getAsJsonObject("mTube");
                    if (series == null || !tubeId.equals(series.get("mTubeId").getAsString())
                            || !tube.getAsJsonObject().has("mEpisodes")) {
                        continue;
                    }
                    for (JsonElement episode : tube.getAsJsonObject().getAsJsonArray("mEpisodes")) {
                        if (chosen == null && episodeName.equals(episode.getAsJsonObject()
                                .getAsJsonObject("mVoicePartyTheaterEpisodeInfo").get("mEpisodeName").getAsString())) {
                            chosen = new JsonObject();
                            chosen.addProperty("mOrderId", "o" + (items.size() + 1));
                            chosen.add("mVoicePartyTheaterPhotoWithEpisode", episode.deepCopy());
                            items.add(chosen);
                        }
                    }
                }
            }
            if (chosen == null) {
                throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "nothing to play");
            }
            for (JsonElement item : items) {
                if (item.getAsJsonObject().has("mPlayStatus") && item.getAsJsonObject().get("mPlayStatus").getAsInt() == 2) {
                    item.getAsJsonObject().addProperty("mPlayStatus", 0);
                }
            }
            chosen.addProperty("mPlayStatus", 2);
            return chosen.deepCopy();
        }
    }

    static JsonObject playList(ApiRequest request, DataStore store) throws ApiError {
        JsonObject stream = LiveHandlers.requireStream(request, store);
        String keyword = request.param("keyword", "");
        JsonArray items = new JsonArray();
        synchronized (store) {
            for (JsonElement item : theater(stream, "playList")) {
                JsonObject info = item.getAsJsonObject().getAsJsonObject("mVoicePartyTheaterPhotoWithEpisode")
                        .getAsJsonObject("mVoicePartyTheaterEpisodeInfo");
                if (keyword.isEmpty() || (info.get("mTubeName").getAsString() + " "
                        + info.get("mEpisodeName").getAsString()).contains(keyword)) {
                    JsonObject copy = item.deepCopy().getAsJsonObject();
                    JsonObject photo = copy.getAsJsonObject("mVoicePartyTheaterPhotoWithEpisode");
                    // an episode without a cover still has its photo, with no cover urls
                    if (!photo.has("mVoicePartyTheaterEpisodePhoto")) {
                        photo.add("mVoicePartyTheaterEpisodePhoto", new JsonObject());
                    }
                    items.add(copy);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("mItems", items);
        return answer;
    }
}
