package api.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' nearby wire (video call) scenes: the scenes there are are the data
 * file's "wireScenes" (id, name, background); a wire's scene, once a side joined one, is kept under
 * "wires" by the wire's id. Both answers carry the wire's scene now and the scenes.
 */
final class WireHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/nearby/wire/scene/join", WireHandlers::joinScene);
        handlers.put("/rest/n/nearby/wire/scene/subscribe", WireHandlers::subscribeScene);
    }

    static JsonObject joinScene(ApiRequest request, DataStore store) throws ApiError {
        String wireId = request.require("wireId");
        String sceneId = request.param("sceneId", "");
        synchronized (store) {
            JsonObject wires = store.getObject("wires");
            if (wires == null) {
                wires = new JsonObject();
                store.put("wires", wires);
            }
            wires.addProperty(wireId, sceneId);
        }
        return subscribeScene(request, store);
    }

    static JsonObject subscribeScene(ApiRequest request, DataStore store) throws ApiError {
        String wireId = request.require("wireId");
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject wires = store.getObject("wires");
            if (wires != null && wires.has(wireId) && !wires.get(wireId).getAsString().isEmpty()) {
                answer.addProperty("sceneId", wires.get(wireId).getAsString());
            }
            answer.add("scenes", store.list("wireScenes").deepCopy());
        }
        return answer;
    }
}
