package api.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' tag endpoints: the data file's "tags" are tag pages' answers
 * ({"tagInfo": {"tagId", "tagName", "authorInfos": [{"mUser": user}], ...}, "starSettled": {"userId",
 * "msg"}}); a follow sets the tag's "following".
 */
final class TagHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/tag/info", TagHandlers::tagInfo);
        handlers.put("/rest/n/tag/follow", TagHandlers::follow);
    }

    static JsonObject findTag(DataStore store, String tagId) throws ApiError {
        for (JsonElement element : store.list("tags")) {
            JsonObject tag = element.getAsJsonObject();
            JsonObject info = tag.getAsJsonObject("tagInfo");
            if (info != null && info.has("tagId") && tagId.equals(info.get("tagId").getAsString())) {
                return tag;
            }
        }
        throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no such tag");
    }

    static JsonObject tagInfo(ApiRequest request, DataStore store) throws ApiError {
        synchronized (store) {
            JsonObject answer = findTag(store, request.require("tagId")).deepCopy();
            // the server's tag always carries its text and style info (the tag page reads them unchecked)
            JsonObject info = answer.getAsJsonObject("tagInfo");
            if (!info.has("textInfo")) {
                JsonObject text = new JsonObject();
                text.add("tagId", info.get("tagId"));
                text.add("tagName", info.get("tagName"));
                info.add("textInfo", text);
            }
            if (!info.has("tagStyleInfo")) {
                info.add("tagStyleInfo", new JsonObject());
            }
            return answer;
        }
    }

    static JsonObject follow(ApiRequest request, DataStore store) throws ApiError {
        synchronized (store) {
            JsonObject info = findTag(store, request.require("tagId")).getAsJsonObject("tagInfo");
            info.addProperty("following", !Boolean.parseBoolean(request.param("cancel", "false")));
        }
        return new JsonObject();
    }
}
