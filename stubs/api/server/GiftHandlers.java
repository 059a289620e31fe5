package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the live rooms' gift panels: the gifts of the room's panel (the data file's
 * "liveGifts": "id", "name", "price", "type" 1 a gift or 2 a red packet, "magicFace", "prompt"),
 * the same for every live stream the data file holds; the anchor's fans group panel (the data file's
 * "fansGroupGifts"), with the viewer's intimacy with the anchor (the stream's "fansGroupIntimacy":
 * "level", "score"), if any; the signed-in viewer's backpack (the data file's "backpacks": {user id:
 * gifts, each with its "expireTime"}) with the server's time, and the privilege gifts the viewer may
 * give (the data file's "privilegeGifts", a limited one with its "prompt"'s "hintAction" link).
 */
final class GiftHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/gift/list", (request, store) -> panel(request, store, "normal", "liveGifts"));
        handlers.put("/rest/n/live/fansGroup/gift/list", (request, store) -> {
            JsonObject answer = panel(request, store, "fansGroup", "fansGroupGifts");
            JsonObject stream = LiveHandlers.requireStream(request, store);
            if (stream.has("fansGroupIntimacy")) {
                answer.add("intimacyInfo", stream.get("fansGroupIntimacy").deepCopy());
            }
            return answer;
        });
        handlers.put("/rest/n/live/gift/packet/list", (request, store) -> {
            LiveHandlers.requireStream(request, store);
            JsonObject answer = new JsonObject();
            JsonObject backpacks = store.getObject("backpacks");
            String me = signedIn(store);
            answer.add("gifts", backpacks != null && backpacks.has(me) ? backpacks.get(me).deepCopy() : new JsonArray());
            answer.addProperty("serverTime", System.currentTimeMillis());
            return answer;
        });
        handlers.put("/rest/n/live/gift/privilege/list", (request, store) -> {
            signedIn(store);
            return panel(request, store, "privilege", "privilegeGifts");
        });
    }

    static String signedIn(DataStore store) throws ApiError {
        JsonObject current = store.getObject("currentUser");
        if (current == null || !current.has("user_id")) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "nobody is signed in");
        }
        return current.get("user_id").getAsString();
    }

    static JsonObject panel(ApiRequest request, DataStore store, String id, String key) throws ApiError {
        LiveHandlers.requireStream(request, store);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.add("gifts", store.list(key).deepCopy());
        return answer;
    }
}
