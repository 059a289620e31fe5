package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' magic face endpoint: the data file's "magicFaces" (magic faces
 * as the app's model, each for the page types its "pageTypes" lists, or for all without one)
 * and its "magicEmojiEntrance" (the face the record page's entrance promotes, for page types 0
 * and 1). A face's resource given as a relative file: address (a file beside the data file's
 * folder) is answered as the full address.
 */
final class MagicHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/magicFace/multi", MagicHandlers::magicFaces);
    }

    static JsonObject magicFaces(ApiRequest request, DataStore store) throws ApiError {
        int pageType;
        try {
            pageType = Integer.parseInt(request.param("pageType", "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pageType");
        }
        JsonArray faces = new JsonArray();
        JsonObject answer = new JsonObject();
        synchronized (store) {
            for (JsonElement element : store.list("magicFaces")) {
                JsonObject face = element.getAsJsonObject();
                if (!face.has("pageTypes") || face.getAsJsonArray("pageTypes").contains(new com.google.gson.JsonPrimitive(pageType))) {
                    faces.add(withFullResource(face.deepCopy()));
                }
            }
            JsonObject entrance = store.getObject("magicEmojiEntrance");
            if (entrance != null && (pageType == 0 || pageType == 1)) {
                JsonObject copy = entrance.deepCopy();
                if (copy.has("mMagicFaceInfo")) {
                    withFullResource(copy.getAsJsonObject("mMagicFaceInfo"));
                }
                answer.add("mMagicEmojiEntrance", copy);
            }
        }
        answer.add("mMagicFaces", faces);
        return answer;
    }

    static JsonObject withFullResource(JsonObject face) {
        if (face.has("resource")) {
            String resource = face.get("resource").getAsString();
            if (resource.startsWith("file:") && !resource.startsWith("file:/")) {
                face.addProperty("resource", new java.io.File(resource.substring(5)).getAbsoluteFile().toURI().toString());
            }
        }
        return face;
    }
}
