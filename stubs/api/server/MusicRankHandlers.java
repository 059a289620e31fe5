package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the music rank boards: rank 1 ranks the data file's photos' songs by how many photos
 * use each, rank 2 the songs with lyrics (karaoke) by their "singingCount"; each song comes with
 * the count and up to three of its photos, 20 songs a page.
 */
final class MusicRankHandlers implements ApiHandlers.Group {
    static final int PAGE_SIZE = 20;
    static final int DEMO_PHOTOS = 3;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/music/rank/board", MusicRankHandlers::board);
    }

    static JsonObject board(ApiRequest request, DataStore store) throws ApiError {
        long rankId;
        int offset;
        try {
            rankId = Long.parseLong(request.require("rankId"));
            offset = Integer.parseInt(request.param("pcursor", "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad rankId or pcursor");
        }
        if (rankId != 1 && rankId != 2) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "no rank " + rankId);
        }
        Map<String, JsonObject> musics = new LinkedHashMap<>();
        Map<String, List<JsonObject>> photos = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonElement element : store.list("photos")) {
                JsonObject feed = element.getAsJsonObject();
                JsonObject photo = feed.getAsJsonObject("photo");
                JsonObject music = photo == null ? null : photo.getAsJsonObject("music");
                if (music == null || !music.has("id") || (rankId == 2 && !music.has("lyrics"))) {
                    continue;
                }
                String id = music.get("id").getAsString();
                musics.putIfAbsent(id, music.deepCopy());
                photos.computeIfAbsent(id, key -> new ArrayList<>()).add(feed.deepCopy());
            }
        }
        List<String> ids = new ArrayList<>(musics.keySet());
        ids.sort((a, b) -> Long.compare(score(rankId, musics.get(b), photos.get(b)), score(rankId, musics.get(a), photos.get(a))));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(ids.size(), offset + PAGE_SIZE); i++) {
            String id = ids.get(i);
            JsonObject item = new JsonObject();
            item.add("music", musics.get(id));
            item.addProperty("photoCount", photos.get(id).size());
            JsonArray demo = new JsonArray();
            photos.get(id).stream().limit(DEMO_PHOTOS).forEach(demo::add);
            item.add("demoPhotos", demo);
            page.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("musics", page);
        answer.addProperty("pcursor", offset + PAGE_SIZE < ids.size() ? String.valueOf(offset + PAGE_SIZE) : "no_more");
        return answer;
    }

    private static long score(long rankId, JsonObject music, List<JsonObject> photos) {
        if (rankId == 2) {
            return music.has("singingCount") ? music.get("singingCount").getAsLong() : 0;
        }
        return photos.size();
    }
}
