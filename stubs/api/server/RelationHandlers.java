package api.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's servers' relation and profile endpoints: follows kept on the data
 * file's users.
 */
final class RelationHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/relation/favorite/add", RelationHandlers::addFavorite);
        handlers.put("/rest/n/user/profile/v2", RelationHandlers::profile);
        handlers.put("/rest/n/relation/favorite/delete", RelationHandlers::removeFavorite);
        handlers.put("/rest/n/relation/block/add", RelationHandlers::block);
        handlers.put("/rest/n/relation/block/delete", RelationHandlers::unblock);
    }

    /** The user stays followed, no longer as a special follow; with nobody signed in it is refused. */
    static JsonObject removeFavorite(ApiRequest request, DataStore store) throws ApiError {
        store.requireCurrentUser();
        JsonObject user = store.requireUser(request.require("favoriteUserId"));
        synchronized (store) {
            user.addProperty("favorited", false);
        }
        return new JsonObject();
    }

    /** A blocked user is blacked and no longer followed. */
    static JsonObject block(ApiRequest request, DataStore store) throws ApiError {
        JsonObject user = store.requireUser(request.require("blockedUid"));
        InteractionHandlers.setFollowing(store, user, false);
        synchronized (store) {
            user.addProperty("blacked", true);
            user.addProperty("favorited", false);
        }
        return new JsonObject();
    }

    /** An unblocked user is off the blacklist (and stays unfollowed); with nobody signed in it is refused. */
    static JsonObject unblock(ApiRequest request, DataStore store) throws ApiError {
        store.requireCurrentUser();
        JsonObject user = store.requireUser(request.require("blockedUid"));
        synchronized (store) {
            user.addProperty("blacked", false);
        }
        return new JsonObject();
    }

    /** A special follow also follows the user (as a follow does). */
    static JsonObject addFavorite(ApiRequest request, DataStore store) throws ApiError {
        JsonObject user = store.requireUser(request.require("favoriteUserId"));
        InteractionHandlers.setFollowing(store, user, true);
        synchronized (store) {
            user.addProperty("favorited", true);
        }
        return new JsonObject();
    }

    /** The user's profile as the data holds it now. */
    static JsonObject profile(ApiRequest request, DataStore store) throws ApiError {
        JsonObject user = store.requireUser(request.require("user"));
        JsonObject profile = new JsonObject();
        synchronized (store) {
            profile.add("profile", user.deepCopy());
            if (user.has("adBusinessInfo")) {
                profile.add("adBusinessInfo", user.get("adBusinessInfo").deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("userProfile", profile);
        return answer;
    }
}
