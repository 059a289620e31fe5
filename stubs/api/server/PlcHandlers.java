package api.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' PLC entries (the card or strip under a photo linking to a related
 * item): a photo's entry is the data file's photo's "photo": {"plcEntryStyleInfo": ...}, when its
 * biz type is the one asked for (0 asks for any); none otherwise.
 */
final class PlcHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/plc/entry", PlcHandlers::plcEntry);
    }

    static JsonObject plcEntry(ApiRequest request, DataStore store) throws ApiError {
        String photoId = request.require("photoId");
        int bizType = Integer.parseInt(request.param("bizType", "0"));
        JsonObject answer = new JsonObject();
        synchronized (store) {
            for (String kind : new String[] {"photos", "images"}) {
                for (JsonElement element : store.list(kind)) {
                    JsonObject photo = element.getAsJsonObject().getAsJsonObject("photo");
                    if (photo == null || !photo.has("photo_id") || !photoId.equals(photo.get("photo_id").getAsString())) {
                        continue;
                    }
                    JsonObject entry = photo.getAsJsonObject("plcEntryStyleInfo");
                    if (entry != null && (bizType == 0 || !entry.has("bizType") || entry.get("bizType").getAsInt() == bizType)) {
                        answer.add("plcEntryStyleInfo", entry.deepCopy());
                    }
                    return answer;
                }
            }
        }
        throw new ApiError(404, "no such photo: " + photoId);
    }
}
