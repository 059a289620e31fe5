package api.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the live rooms' gift panels: the gifts of the room's panel (the data file's
 * "liveGifts": "id", "name", "price", "type" 1 a gift or 2 a red packet, "magicFace", "prompt"),
 * the same for every live stream the data file holds.
 */
final class GiftHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/gift/list", (request, store) -> panel(request, store, "normal", "liveGifts"));
    }

    static JsonObject panel(ApiRequest request, DataStore store, String id, String key) throws ApiError {
        LiveHandlers.requireStream(request, store);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.add("gifts", store.list(key).deepCopy());
        return answer;
    }
}
