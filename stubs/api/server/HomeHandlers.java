package api.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' home endpoints: the home and follow feeds, the news and the
 * share tips, answered from the data file's items and the state requests change.
 */
final class HomeHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/share/opened", HomeHandlers::shareOpened);
        handlers.put("/rest/n/share/trafficOpened", HomeHandlers::shareOpened);
    }

    /** The tip for a share someone opened: the notice's data is the id of the user who opened it. */
    static JsonObject shareOpened(ApiRequest request, DataStore store) throws ApiError {
        JsonObject opener = store.requireUser(request.require("data"));
        String name;
        synchronized (store) {
            name = opener.has("user_name") ? opener.get("user_name").getAsString() : opener.get("user_id").getAsString();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("text", name + " opened the video you shared");
        return answer;
    }
}
