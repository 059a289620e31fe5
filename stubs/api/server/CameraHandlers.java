package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the camera's recognition server: the object categories the data file's
 * "discernCategories" describe ({"category", "title", "desc"}), and the magic faces recommended for
 * a scene: the data file's "magicFaces" whose "scenes" name it (or all for the default scene), and
 * the camera's filters: the data file's "filters" (FilterConfig's fields), the same for each kind of page;
 * the KuaiShan templates: the groups of the data file's "templateGroups" ({"groupId", "groupName", "version",
 * "templates": [{"templateId", "checksum"}]}) and the details of the data file's "templates" asked for by id;
 * the camera's prettify guide: the data file's "prettifyGuide" (GuideInfo's fields), if any.
 */
final class CameraHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/camera/discern/categoryDesc", CameraHandlers::categories);
        handlers.put("/rest/n/camera/identify/recommend", CameraHandlers::recommend);
        handlers.put("/rest/n/camera/filter/list", CameraHandlers::filters);
        handlers.put("/rest/n/camera/prettify/guide", (request, store) -> {
            JsonObject answer = new JsonObject();
            synchronized (store) {
                JsonObject guide = store.getObject("prettifyGuide");
                if (guide != null) {
                    answer.add("guideInfo", guide.deepCopy());
                }
            }
            return answer;
        });
        handlers.put("/rest/n/kuaishan/template/list", (request, store) -> {
            JsonObject answer = new JsonObject();
            synchronized (store) {
                answer.add("groups", store.list("templateGroups").deepCopy());
            }
            return answer;
        });
        handlers.put("/rest/n/kuaishan/template/detail", CameraHandlers::templateDetails);
    }

    static JsonObject categories(ApiRequest request, DataStore store) {
        JsonObject answer = new JsonObject();
        synchronized (store) {
            answer.add("categories", store.list("discernCategories").deepCopy());
        }
        return answer;
    }

    static JsonObject filters(ApiRequest request, DataStore store) {
        JsonObject answer = new JsonObject();
        synchronized (store) {
            answer.add("filters", store.list("filters").deepCopy());
        }
        return answer;
    }

    static JsonObject templateDetails(ApiRequest request, DataStore store) throws ApiError {
        String ids = request.param("templateIds", null);
        if (ids == null || !ids.startsWith("[")) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "no template ids");
        }
        java.util.List<String> wanted = java.util.Arrays.asList(ids.substring(1, ids.length() - 1).split(","));
        JsonArray templates = new JsonArray();
        synchronized (store) {
            for (JsonElement element : store.list("templates")) {
                if (wanted.contains(element.getAsJsonObject().get("templateId").getAsString())) {
                    templates.add(element.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("templates", templates);
        return answer;
    }

    static JsonObject recommend(ApiRequest request, DataStore store) throws ApiError {
        String scene = request.param("scene", null);
        if (scene == null || scene.isEmpty()) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "no scene");
        }
        JsonArray faces = new JsonArray();
        synchronized (store) {
            for (JsonElement element : store.list("magicFaces")) {
                JsonObject face = element.getAsJsonObject();
                boolean suits = face.has("scenes") ? face.getAsJsonArray("scenes").contains(new com.google.gson.JsonPrimitive(scene))
                        : "default".equals(scene);
                if (suits) {
                    faces.add(MagicHandlers.withFullResource(face.deepCopy()));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("scene", scene);
        answer.add("magicFaces", faces);
        return answer;
    }
}
