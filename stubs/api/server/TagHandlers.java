package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the app's servers' tag endpoints: the data file's "tags" are tag pages' answers
 * ({"tagInfo": {"tagId", "tagName", "authorInfos": [{"mUser": user}], ...}, "starSettled": {"userId",
 * "msg"}}); a follow sets the tag's "following"; a tag's photos are the data file's feeds that name it.
 */
final class TagHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/tag/info", TagHandlers::tagInfo);
        handlers.put("/rest/n/tag/follow", TagHandlers::follow);
        handlers.put("/rest/n/tag/feed", TagHandlers::tagFeed);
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
            // a play list's cover named by its photo's id comes with the photo itself (the page reads its "feed")
            JsonObject playListModel = answer.getAsJsonObject("playListModel");
            if (playListModel != null && playListModel.has("playLists")) {
                for (JsonElement playList : playListModel.getAsJsonArray("playLists")) {
                    JsonArray covers = playList.getAsJsonObject().getAsJsonArray("covers");
                    if (covers == null) {
                        continue;
                    }
                    for (Iterator<JsonElement> it = covers.iterator(); it.hasNext(); ) {
                        JsonObject cover = it.next().getAsJsonObject();
                        if (cover.has("feed")) {
                            continue;
                        }
                        JsonObject feed = cover.has("photoId") ? MusicSheetHandlers.findPhoto(store, cover.get("photoId").getAsString()) : null;
                        if (feed == null) {
                            // a cover of no photo is not served
                            it.remove();
                            continue;
                        }
                        cover.add("feed", feed.deepCopy());
                        if (!cover.has("userId") && feed.has("user")) {
                            cover.add("userId", feed.getAsJsonObject("user").get("user_id"));
                        }
                    }
                }
            }
            return answer;
        }
    }

    /**
     * A tag's photos: those whose caption has the tag ("#name") or whose music is the tag's; "latest"
     * puts the newest first, "hot" keeps the data file's order.
     */
    static JsonObject tagFeed(ApiRequest request, DataStore store) throws ApiError {
        JsonObject info;
        synchronized (store) {
            info = findTag(store, request.require("tagId")).getAsJsonObject("tagInfo").deepCopy();
        }
        String hashTag = "#" + (info.has("tagName") ? info.get("tagName").getAsString() : "");
        String musicId = info.has("music") && info.getAsJsonObject("music").has("id")
                ? info.getAsJsonObject("music").get("id").getAsString() : null;
        return HomeHandlers.feedPage(request, store, feed -> {
            JsonObject common = feed.getAsJsonObject("common");
            JsonObject photo = feed.getAsJsonObject("photo");
            JsonObject music = photo != null ? photo.getAsJsonObject("music") : null;
            return common != null && common.has("caption") && common.get("caption").getAsString().contains(hashTag)
                    || musicId != null && music != null && music.has("id") && musicId.equals(music.get("id").getAsString());
        }, "latest".equals(request.param("sort", "hot")));
    }

    /** The signed-in user follows the tag or takes the follow back; with nobody signed in it is refused. */
    static JsonObject follow(ApiRequest request, DataStore store) throws ApiError {
        store.requireCurrentUser();
        synchronized (store) {
            JsonObject info = findTag(store, request.require("tagId")).getAsJsonObject("tagInfo");
            info.addProperty("following", !Boolean.parseBoolean(request.param("cancel", "false")));
        }
        return new JsonObject();
    }
}
