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
 * give (the data file's "privilegeGifts", a limited one with its "prompt"'s "hintAction" link); the
 * room's top gift sender, who gave the most of the room's gifts so far, whether the viewer follows
 * them, and for a signed-in viewer other than them a hint of how many more gifts would take the lead.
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
        handlers.put("/rest/n/live/gift/sender/top", GiftHandlers::senderTop);
        handlers.put("/rest/n/live/gift/privilege/list", (request, store) -> {
            signedIn(store);
            return panel(request, store, "privilege", "privilegeGifts");
        });
    }

    static JsonObject senderTop(ApiRequest request, DataStore store) throws ApiError {
        LiveHandlers.requireStream(request, store);
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        java.util.Map<String, JsonObject> users = new java.util.HashMap<>();
        LiveRoomServer server = LiveRoomServer.get();
        synchronized (server) {
            for (JsonObject message : server.room(request.require("liveStreamId")).messages) {
                if ("gift".equals(message.get("type").getAsString()) && message.has("user")) {
                    JsonObject user = message.getAsJsonObject("user");
                    String id = user.get("user_id").getAsString();
                    int count = message.has("count") ? message.get("count").getAsInt() : 1;
                    counts.merge(id, count, Integer::sum);
                    users.put(id, user);
                }
            }
        }
        JsonObject detail = new JsonObject();
        String top = null;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (top == null || entry.getValue() > counts.get(top)) {
                top = entry.getKey();
            }
        }
        if (top != null) {
            detail.add("topUser", users.get(top).deepCopy());
            JsonObject known = store.findUser(top);
            detail.addProperty("following", known != null && known.has("follow_status")
                    && "FOLLOWING".equals(known.get("follow_status").getAsString()));
            JsonObject current = store.getObject("currentUser");
            String me = current != null && current.has("user_id") ? current.get("user_id").getAsString() : null;
            if (me != null && !me.equals(top)) {
                detail.addProperty("sendHint", (counts.get(top) - counts.getOrDefault(me, 0) + 1) + " gifts take the lead");
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("detail", detail);
        return answer;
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
