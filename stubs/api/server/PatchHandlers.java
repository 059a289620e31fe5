package api.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' hot-fix endpoints. The data file's "patches" (each
 * {"tinkerId", "md5", "url"}, with "rollback": true for one taken back) give, for a build, the
 * last patch listed for it, or a rollback to a client running a patch taken back; patches
 * reported applied are kept in "appliedPatches".
 */
final class PatchHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/patch/query", PatchHandlers::query);
        handlers.put("/rest/n/patch/applied", PatchHandlers::applied);
    }

    static JsonObject query(ApiRequest request, DataStore store) throws ApiError {
        String tinkerId = request.require("tinkerId");
        String patchMd5 = request.param("patchMd5", "");
        JsonObject answer = new JsonObject();
        synchronized (store) {
            for (JsonElement element : store.list("patches")) {
                JsonObject patch = element.getAsJsonObject();
                if (!tinkerId.equals(patch.get("tinkerId").getAsString())) {
                    continue;
                }
                if (!patch.has("rollback") || !patch.get("rollback").getAsBoolean()) {
                    answer.add("patch", patch.deepCopy());
                } else if (patchMd5.equals(patch.get("md5").getAsString())) {
                    answer.remove("patch");
                    answer.addProperty("rollback", true);
                    return answer;
                }
            }
        }
        return answer;
    }

    static JsonObject applied(ApiRequest request, DataStore store) throws ApiError {
        JsonObject applied = new JsonObject();
        applied.addProperty("tinkerId", request.require("tinkerId"));
        applied.addProperty("patchVersion", request.require("patchVersion"));
        synchronized (store) {
            store.list("appliedPatches").add(applied);
        }
        return new JsonObject();
    }
}
