package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the game live rooms' server: the games a room promotes (its room's "promotion":
 * "games", each a game of the data file's "games" by "gameId" with the room's "tags", "banners"
 * (picture addresses) and "bannerDirection", and the "activities" the viewer unlocked), served
 * with their apk's address on the game download server; and the downloads started from a room,
 * counted on the room's promotion entry.
 */
final class LiveGzoneHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/gzone/promotion/games", LiveGzoneHandlers::promotionGames);
        handlers.put("/rest/n/live/gzone/promotion/download/report", LiveGzoneHandlers::reportDownload);
    }

    static JsonObject promotion(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = LiveHandlers.requireStream(request, store);
        JsonObject room = feed.has("room") ? feed.getAsJsonObject("room") : new JsonObject();
        return room.has("promotion") ? room.getAsJsonObject("promotion") : new JsonObject();
    }

    static JsonObject promotionGames(ApiRequest request, DataStore store) throws ApiError {
        JsonObject promotion = promotion(request, store);
        JsonArray games = new JsonArray();
        JsonArray entries = promotion.has("games") ? promotion.getAsJsonArray("games") : new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject game = GameHandlers.findGame(store, entry.get("gameId").getAsString());
            if (game == null) {
                continue;
            }
            JsonObject view = GameHandlers.view(game);
            JsonObject item = new JsonObject();
            item.add("gameId", game.get("gameId"));
            item.add("gameName", game.get("gameName"));
            item.add("gameDescription", game.get("description"));
            item.add("gameIcons", urls(game.has("iconUrl") ? game.get("iconUrl").getAsString() : null));
            item.add("gameTags", entry.has("tags") ? entry.get("tags") : new JsonArray());
            JsonArray banners = new JsonArray();
            if (entry.has("banners")) {
                for (JsonElement url : entry.getAsJsonArray("banners")) {
                    JsonObject banner = new JsonObject();
                    banner.add("imageUrls", urls(url.getAsString()));
                    banners.add(banner);
                }
            }
            item.add("gameBanners", banners);
            item.add("gameBannerDisplayDirection", entry.get("bannerDirection"));
            item.add("downloadUrl", view.get("downloadUrl"));
            item.add("identifier", game.get("packageName"));
            games.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("games", games);
        answer.add("activities", promotion.has("activities") ? promotion.get("activities") : new JsonArray());
        return answer;
    }

    static JsonObject reportDownload(ApiRequest request, DataStore store) throws ApiError {
        JsonObject promotion = promotion(request, store);
        String key = "downloads";
        promotion.addProperty(key, (promotion.has(key) ? promotion.get(key).getAsInt() : 0) + 1);
        JsonObject answer = new JsonObject();
        answer.add(key, promotion.get(key));
        return answer;
    }

    static JsonArray urls(String url) {
        JsonArray urls = new JsonArray();
        if (url != null) {
            JsonObject cdnUrl = new JsonObject();
            cdnUrl.addProperty("cdn", "localhost");
            cdnUrl.addProperty("url", url);
            urls.add(cdnUrl);
        }
        return urls;
    }
}
