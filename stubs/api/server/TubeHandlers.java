package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the game zone server's tube endpoint: a program's episodes are the data file's video
 * photos whose "gzone"."programInfo" names the program, by their episode number.
 */
final class TubeHandlers implements ApiHandlers.Group {
    @Override
    public void register(java.util.Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/gamezone/tube/episodes", TubeHandlers::episodes);
    }

    static JsonObject episodes(ApiRequest request, DataStore store) throws ApiError {
        String programId = request.require("programId");
        List<JsonObject> episodes = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.list("photos")) {
                JsonObject info = programInfo(element.getAsJsonObject());
                if (info != null && info.has("programId") && programId.equals(info.get("programId").getAsString())) {
                    episodes.add(element.getAsJsonObject().deepCopy());
                }
            }
        }
        episodes.sort(Comparator.comparingLong(TubeHandlers::episodeNumber));
        JsonArray photos = new JsonArray();
        episodes.forEach(photos::add);
        JsonObject answer = new JsonObject();
        answer.add("photos", photos);
        answer.addProperty("pcursor", "no_more");
        return answer;
    }

    private static JsonObject programInfo(JsonObject feed) {
        JsonObject gzone = feed.getAsJsonObject("gzone");
        return gzone == null ? null : gzone.getAsJsonObject("programInfo");
    }

    private static long episodeNumber(JsonObject feed) {
        JsonObject info = programInfo(feed);
        return info != null && info.has("episodeNumber") ? info.get("episodeNumber").getAsLong() : 0;
    }
}
