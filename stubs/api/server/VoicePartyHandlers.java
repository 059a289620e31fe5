package api.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for a live stream's voice party push: each request turns it on or off, or asks, and
 * the stream keeps it ("voicePartyPush" in its data file entry).
 */
final class VoicePartyHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/voiceParty/push/enable", (request, store) -> push(request, store, Boolean.TRUE));
        handlers.put("/rest/n/live/voiceParty/push/disable", (request, store) -> push(request, store, Boolean.FALSE));
        handlers.put("/rest/n/live/voiceParty/push/state", (request, store) -> push(request, store, null));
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
}
