package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in for the app's servers' comment, like and follow endpoints: comments are kept in the
 * data file's "comments" list (on its photos and game videos), likes on its photos and follows on its users.
 */
final class InteractionHandlers implements ApiHandlers.Group {
    static final String NO_MORE = "no_more";

    @Override
    public void register(java.util.Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/comment/list/v2", InteractionHandlers::commentList);
        handlers.put("/rest/n/comment/add", InteractionHandlers::addComment);
        handlers.put("/rest/n/photo/like", InteractionHandlers::like);
        handlers.put("/rest/n/relation/follow", InteractionHandlers::follow);
        handlers.put("/rest/n/photo/info", InteractionHandlers::photoInfo);
    }

    private static JsonObject requirePhoto(DataStore store, String photoId) throws ApiError {
        for (String key : new String[] {"photos", "images", "articles"}) {
            for (JsonElement element : store.list(key)) {
                JsonObject photo = element.getAsJsonObject().getAsJsonObject("photo");
                if (photo != null && photo.has("photo_id") && photo.get("photo_id").getAsString().equals(photoId)) {
                    return element.getAsJsonObject();
                }
            }
        }
        throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no photo " + photoId);
    }

    /** The photo whose comments are asked for: a game video ("gamePhotos") stands as its feed's "photo". */
    private static JsonObject requireCommented(DataStore store, String photoId) throws ApiError {
        for (JsonElement element : store.list("gamePhotos")) {
            JsonObject video = element.getAsJsonObject();
            if (video.has("photoId") && video.get("photoId").getAsString().equals(photoId)) {
                JsonObject feed = new JsonObject();
                feed.add("photo", video);
                return feed;
            }
        }
        return requirePhoto(store, photoId);
    }

    private static int count(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsInt() : 0;
    }

    /** The key of the photo's comment count: a game video keeps it as "commentCount". */
    private static String commentCountKey(JsonObject photo) {
        return photo.has("photoId") ? "commentCount" : "comment_count";
    }

    /** The photo's feed, as the data holds it now. */
    static JsonObject photoInfo(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = requirePhoto(store, request.require("photoId"));
        JsonObject answer = new JsonObject();
        synchronized (store) {
            answer.add("photo", feed.deepCopy());
        }
        return answer;
    }

    /** A page of the photo's comments, newest first; the cursor is the index of the page's first. */
    static JsonObject commentList(ApiRequest request, DataStore store) throws ApiError {
        String photoId = request.require("photoId");
        JsonObject feed = requireCommented(store, photoId);
        int count = Integer.parseInt(request.param("count", "20"));
        String cursor = request.param("pcursor", "");
        int start;
        try {
            start = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pcursor " + cursor);
        }
        JsonArray page = new JsonArray();
        int seen = 0;
        boolean more = false;
        synchronized (store) {
            JsonArray comments = store.list("comments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject comment = comments.get(i).getAsJsonObject();
                if (!photoId.equals(comment.get("photo_id").getAsString())) {
                    continue;
                }
                if (seen >= start && page.size() < count) {
                    page.add(comment.deepCopy());
                } else if (page.size() == count) {
                    more = true;
                    break;
                }
                seen++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("comments", page);
        answer.addProperty("pcursor", more ? String.valueOf(start + count) : NO_MORE);
        answer.addProperty("commentCount", count(feed.getAsJsonObject("photo"), commentCountKey(feed.getAsJsonObject("photo"))));
        return answer;
    }

    /** Adds the signed-in user's comment and counts it on the photo; a photo with comments closed refuses it. */
    static JsonObject addComment(ApiRequest request, DataStore store) throws ApiError {
        String photoId = request.require("photoId");
        String content = request.require("content");
        JsonObject feed = requireCommented(store, photoId);
        JsonObject author = store.requireCurrentUser();
        JsonObject photoPart = feed.getAsJsonObject("photo");
        if (photoPart != null && photoPart.has("comment_closed") && photoPart.get("comment_closed").getAsBoolean()) {
            throw new ApiError(2001, "comments are closed for this photo");
        }
        JsonObject comment = new JsonObject();
        synchronized (store) {
            JsonArray comments = store.list("comments");
            comment.addProperty("comment_id", photoId + "_c" + (comments.size() + 1));
            comment.addProperty("photo_id", photoId);
            comment.addProperty("content", content);
            comment.add("user", author.deepCopy());
            comment.addProperty("timestamp", System.currentTimeMillis());
            String replyTo = request.param("replyToCommentId", "");
            if (!replyTo.isEmpty()) {
                comment.addProperty("reply_to", replyTo);
            }
            comments.add(comment);
            JsonObject photo = feed.getAsJsonObject("photo");
            photo.addProperty(commentCountKey(photo), count(photo, commentCountKey(photo)) + 1);
        }
        JsonObject answer = new JsonObject();
        answer.add("comment", comment.deepCopy());
        answer.addProperty("commentCount", count(feed.getAsJsonObject("photo"), commentCountKey(feed.getAsJsonObject("photo"))));
        return answer;
    }

    /** The signed-in user likes the photo or takes the like back; a repeated request changes nothing. */
    static JsonObject like(ApiRequest request, DataStore store) throws ApiError {
        JsonObject photo = requirePhoto(store, request.require("photoId")).getAsJsonObject("photo");
        store.requireCurrentUser();
        boolean like = !Boolean.parseBoolean(request.param("cancel", "false"));
        synchronized (store) {
            boolean liked = photo.has("liked") && photo.get("liked").getAsBoolean();
            if (liked != like) {
                photo.addProperty("liked", like);
                photo.addProperty("like_count", Math.max(0, count(photo, "like_count") + (like ? 1 : -1)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("liked", like);
        answer.addProperty("likeCount", count(photo, "like_count"));
        return answer;
    }

    /** The signed-in user follows (ftype 1) or unfollows (ftype 2) the user. */
    static JsonObject follow(ApiRequest request, DataStore store) throws ApiError {
        JsonObject user = store.requireUser(request.require("touid"));
        String type = request.require("ftype");
        if (!type.equals("1") && !type.equals("2")) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad ftype " + type);
        }
        boolean follow = type.equals("1");
        setFollowing(store, user, follow);
        JsonObject answer = new JsonObject();
        answer.addProperty("followStatus", follow ? "FOLLOWING" : "UNFOLLOW");
        answer.addProperty("fansCount", count(user.getAsJsonObject("owner_count"), "fan"));
        return answer;
    }

    /**
     * Keeps a follow of the user by the signed-in user ("currentUser", as "users" holds it) or takes
     * it back: the user's follow status, the viewer in its fans (the viewer's "followings" hold its
     * id), and both counts; a repeated request changes nothing, and with nobody signed in it is refused.
     */
    static void setFollowing(DataStore store, JsonObject user, boolean follow) throws ApiError {
        store.requireCurrentUser();
        synchronized (store) {
            boolean following = user.has("follow_status") && "FOLLOWING".equals(user.get("follow_status").getAsString());
            if (following == follow) {
                return;
            }
            user.addProperty("follow_status", follow ? "FOLLOWING" : "UNFOLLOW");
            addCount(user, "fan", follow ? 1 : -1);
            JsonObject me = store.getObject("currentUser");
            JsonObject viewer = me != null && me.has("user_id") ? store.findUser(me.get("user_id").getAsString()) : null;
            if (viewer == null) {
                return;
            }
            if (!viewer.has("followings")) {
                viewer.add("followings", new JsonArray());
            }
            JsonArray followings = viewer.getAsJsonArray("followings");
            JsonPrimitive id = new JsonPrimitive(user.get("user_id").getAsString());
            followings.remove(id);
            if (follow) {
                followings.add(id);
            }
            addCount(viewer, "follow", follow ? 1 : -1);
        }
    }

    private static void addCount(JsonObject user, String key, int change) {
        if (!user.has("owner_count")) {
            user.add("owner_count", new JsonObject());
        }
        JsonObject owner = user.getAsJsonObject("owner_count");
        owner.addProperty(key, Math.max(0, count(owner, key) + change));
    }
}
