package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's profile counts: the signed-in user's ("currentUser", as the data file
 * and the follows since keep it) fans and followings now; and a user's followings or followers
 * (the signed-in user's followings are the users it follows now; any user's, the ids of its
 * "followings"; its followers, the users, the signed-in one too, whose "followings" hold it; its
 * friends, the followings that follow it); the users recommended after
 * following one (those it follows, else any) that the viewer does not follow yet.
 */
final class ProfileHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/user/counts", ProfileHandlers::counts);
        handlers.put("/rest/n/relation/fol", ProfileHandlers::relationList);
        handlers.put("/rest/n/relation/pymk", ProfileHandlers::pymk);
    }

    static JsonObject counts(ApiRequest request, DataStore store) throws ApiError {
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject me = store.requireCurrentUser();
            JsonObject current = me.has("user_id") ? store.findUser(me.get("user_id").getAsString()) : me;
            JsonObject owner = (current != null ? current : me).getAsJsonObject("owner_count");
            answer.addProperty("fan", owner != null && owner.has("fan") ? owner.get("fan").getAsInt() : 0);
            answer.addProperty("follow", owner != null && owner.has("follow") ? owner.get("follow").getAsInt() : 0);
        }
        return answer;
    }

    static JsonObject relationList(ApiRequest request, DataStore store) throws ApiError {
        String userId = request.require("userId");
        String type = request.param("type", "following");
        boolean followers = "follower".equals(type);
        JsonObject me = store.getObject("currentUser");
        boolean mine = me != null && me.has("user_id") && userId.equals(me.get("user_id").getAsString());
        JsonObject owner = store.findUser(userId);
        JsonArray users = new JsonArray();
        synchronized (store) {
            JsonArray people = new JsonArray();
            people.addAll(store.list("users"));
            if (me != null && me.has("user_id") && store.findUser(me.get("user_id").getAsString()) == me) {
                people.add(me);
            }
            for (JsonElement element : people) {
                JsonObject user = element.getAsJsonObject();
                String id = user.has("user_id") ? user.get("user_id").getAsString() : "";
                if (id.equals(userId)) {
                    continue;
                }
                boolean listed = followers ? holds(user, userId)
                        : mine && user.has("follow_status") && "FOLLOWING".equals(user.get("follow_status").getAsString())
                        || owner != null && holds(owner, id);
                if ("friend".equals(type)) {
                    listed = holds(user, userId) && (mine && user.has("follow_status")
                            && "FOLLOWING".equals(user.get("follow_status").getAsString()) || owner != null && holds(owner, id));
                }
                if (listed) {
                    users.add(user.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", users);
        answer.addProperty("pcursor", "no_more");
        return answer;
    }

    private static boolean holds(JsonObject user, String id) {
        if (!user.has("followings")) {
            return false;
        }
        for (JsonElement element : user.getAsJsonArray("followings")) {
            if (id.equals(element.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static JsonObject pymk(ApiRequest request, DataStore store) throws ApiError {
        String userId = request.require("userId");
        JsonObject me = store.getObject("currentUser");
        String myId = me != null && me.has("user_id") ? me.get("user_id").getAsString() : "";
        JsonObject followed = store.findUser(userId);
        JsonArray users = new JsonArray();
        synchronized (store) {
            for (int pass = 0; pass < 2 && users.size() == 0; pass++) {
                for (JsonElement element : store.list("users")) {
                    JsonObject user = element.getAsJsonObject();
                    String id = user.has("user_id") ? user.get("user_id").getAsString() : "";
                    boolean following = user.has("follow_status") && "FOLLOWING".equals(user.get("follow_status").getAsString());
                    if (id.equals(userId) || id.equals(myId) || following || pass == 0 && (followed == null || !holds(followed, id))) {
                        continue;
                    }
                    JsonObject recommended = new JsonObject();
                    recommended.add("user", user.deepCopy());
                    users.add(recommended);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", users);
        answer.addProperty("prsid", "pymk-" + userId);
        return answer;
    }
}
