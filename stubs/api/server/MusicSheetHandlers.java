package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the music sheets: a sheet is a play list of the data file's tags ("playListModel"
 * "playLists": its "name" and its "covers", each a "feed" or a "photoId" of the data file's photos);
 * without a sheet id, the songs recommended: the data file's photos with music. 20 songs a page.
 */
final class MusicSheetHandlers implements ApiHandlers.Group {
    static final int PAGE_SIZE = 20;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/music/sheet/feed", MusicSheetHandlers::sheet);
    }

    static JsonObject sheet(ApiRequest request, DataStore store) throws ApiError {
        String sheetId = request.param("sheetId", null);
        int offset;
        try {
            offset = Integer.parseInt(request.param("pcursor", "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad pcursor");
        }
        String name = null;
        List<JsonObject> songs = new ArrayList<>();
        synchronized (store) {
            if (sheetId == null || sheetId.isEmpty()) {
                for (JsonElement element : store.list("photos")) {
                    JsonObject photo = element.getAsJsonObject().getAsJsonObject("photo");
                    if (photo != null && photo.has("music")) {
                        songs.add(element.getAsJsonObject().deepCopy());
                    }
                }
            } else {
                JsonObject playList = findPlayList(store, sheetId);
                if (playList == null) {
                    throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "no sheet " + sheetId);
                }
                name = playList.has("name") ? playList.get("name").getAsString() : null;
                JsonArray covers = playList.has("covers") ? playList.getAsJsonArray("covers") : new JsonArray();
                for (JsonElement cover : covers) {
                    JsonObject feed = cover.getAsJsonObject().getAsJsonObject("feed");
                    if (feed == null && cover.getAsJsonObject().has("photoId")) {
                        feed = findPhoto(store, cover.getAsJsonObject().get("photoId").getAsString());
                    }
                    if (feed != null) {
                        songs.add(feed.deepCopy());
                    }
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(songs.size(), offset + PAGE_SIZE); i++) {
            page.add(songs.get(i));
        }
        JsonObject answer = new JsonObject();
        if (name != null) {
            answer.addProperty("name", name);
        }
        answer.add("photos", page);
        answer.addProperty("pcursor", offset + PAGE_SIZE < songs.size() ? String.valueOf(offset + PAGE_SIZE) : "no_more");
        return answer;
    }

    private static JsonObject findPlayList(DataStore store, String id) {
        for (JsonElement tag : store.list("tags")) {
            JsonObject model = tag.getAsJsonObject().getAsJsonObject("playListModel");
            if (model == null || !model.has("playLists")) {
                continue;
            }
            for (JsonElement playList : model.getAsJsonArray("playLists")) {
                if (playList.getAsJsonObject().has("id") && id.equals(playList.getAsJsonObject().get("id").getAsString())) {
                    return playList.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject findPhoto(DataStore store, String photoId) {
        for (JsonElement element : store.list("photos")) {
            JsonObject photo = element.getAsJsonObject().getAsJsonObject("photo");
            if (photo != null && photo.has("photo_id") && photoId.equals(photo.get("photo_id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
