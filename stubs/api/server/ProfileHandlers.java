package api.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's profile counts: the signed-in user's ("currentUser", as the data file
 * and the follows since keep it) fans and followings now.
 */
final class ProfileHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/user/counts", ProfileHandlers::counts);
    }

    static JsonObject counts(ApiRequest request, DataStore store) throws ApiError {
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject me = store.getObject("currentUser");
            if (me == null) {
                throw new ApiError(109, "not signed in");
            }
            JsonObject current = me.has("user_id") ? store.findUser(me.get("user_id").getAsString()) : me;
            JsonObject owner = (current != null ? current : me).getAsJsonObject("owner_count");
            answer.addProperty("fan", owner != null && owner.has("fan") ? owner.get("fan").getAsInt() : 0);
            answer.addProperty("follow", owner != null && owner.has("follow") ? owner.get("follow").getAsInt() : 0);
        }
        return answer;
    }
}
