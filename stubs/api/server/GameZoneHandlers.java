package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game zone's server: its games are the data file's "games" (an "interest" flag
 * marks the user's often watched ones, kept as the user changes them), the hot feed and a game's
 * videos are the data file's "photos" (of a game by their "gameId", of a category by their
 * "gameTag"), a game's live streams are the "liveStreams" of its "gameId", a game's banners and
 * competitions are its "banners" and "competitions", and its anchor rank is its "anchors".
 */
final class GameZoneHandlers implements ApiHandlers.Group {
    static final int PAGE_SIZE = 20;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/gamezone/home/config", (request, store) -> {
            JsonObject config = store.getObject("gamezoneConfig");
            return config != null ? config.deepCopy() : new JsonObject();
        });
        handlers.put("/rest/n/gamezone/home/navigation", GameZoneHandlers::navigation);
        handlers.put("/rest/n/gamezone/interest/update", GameZoneHandlers::updateInterest);
        handlers.put("/rest/n/gamezone/home/hot", (request, store) -> {
            JsonObject answer = page(request, photosOf(store, request.param("gameId", ""), null), "pcursor");
            JsonArray feeds = new JsonArray();
            for (JsonElement photo : answer.remove("items").getAsJsonArray()) {
                JsonObject item = new JsonObject();
                item.add("feed", photo);
                feeds.add(item);
            }
            answer.add("feeds", feeds);
            return answer;
        });
        handlers.put("/rest/n/gamezone/follow/feed", GameZoneHandlers::followFeed);
        handlers.put("/rest/n/gamezone/game/detail", (request, store) -> {
            JsonObject game = GameHandlers.requireGame(store, request.require("gameId"));
            JsonObject answer = new JsonObject();
            answer.add("gameInfo", game.deepCopy());
            answer.add("topBanners", game.has("banners") ? game.get("banners").deepCopy() : new JsonArray());
            answer.add("bottomBanners", game.has("bottomBanners") ? game.get("bottomBanners").deepCopy() : new JsonArray());
            return answer;
        });
        handlers.put("/rest/n/gamezone/game/subscribe/status", (request, store) -> {
            JsonObject game = GameHandlers.requireGame(store, request.require("gameId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("subscribed", game.has("subscribed") && game.get("subscribed").getAsBoolean());
            answer.addProperty("subscribedCount", game.has("followCount") ? game.get("followCount").getAsLong() : 0);
            return answer;
        });
        handlers.put("/rest/n/gamezone/competition/corner", (request, store) -> {
            JsonObject game = GameHandlers.requireGame(store, request.require("gameId"));
            JsonObject answer = new JsonObject();
            answer.add("competitions", game.has("competitions") ? game.get("competitions").deepCopy() : new JsonArray());
            return answer;
        });
        handlers.put("/rest/n/gamezone/competition/corner/status", (request, store) -> {
            JsonObject game = GameHandlers.requireGame(store, request.require("gameId"));
            JsonObject answer = new JsonObject();
            if (game.has("anchors") && game.getAsJsonArray("anchors").size() > 0) {
                JsonObject tab = new JsonObject();
                tab.addProperty("name", "Anchors");
                answer.add("tab", tab);
            }
            return answer;
        });
        handlers.put("/rest/n/gamezone/game/tags", (request, store) -> {
            List<String> names = new ArrayList<>();
            for (JsonObject photo : photosOf(store, request.require("gameId"), null)) {
                if (photo.has("gameTag") && !names.contains(photo.get("gameTag").getAsString())) {
                    names.add(photo.get("gameTag").getAsString());
                }
            }
            JsonArray tags = new JsonArray();
            for (String name : names) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", name);
                tag.addProperty("name", name);
                tags.add(tag);
            }
            JsonObject answer = new JsonObject();
            answer.add("tags", tags);
            return answer;
        });
        handlers.put("/rest/n/gamezone/game/videos", (request, store) -> {
            JsonObject answer = page(request, photosOf(store, request.require("gameId"),
                    request.param("tagId", "")), "pcursor");
            answer.add("photos", answer.remove("items"));
            return answer;
        });
        handlers.put("/rest/n/gamezone/game/lives", (request, store) -> {
            String gameId = request.require("gameId");
            List<JsonObject> lives = new ArrayList<>();
            for (JsonElement element : store.list("liveStreams")) {
                JsonObject live = element.getAsJsonObject();
                if (live.has("gameId") && live.get("gameId").getAsString().equals(gameId)) {
                    lives.add(live);
                }
            }
            JsonObject answer = page(request, lives, "pcursor");
            answer.add("liveStreams", answer.remove("items"));
            return answer;
        });
        handlers.put("/rest/n/gamezone/anchor/rank", GameZoneHandlers::anchorRank);
    }

    static boolean isInterest(JsonObject game) {
        return game.has("interest") && game.get("interest").getAsBoolean();
    }

    static JsonObject navigation(ApiRequest request, DataStore store) {
        String gameId = request.param("gameId", "");
        JsonArray games = new JsonArray();
        JsonArray interest = new JsonArray();
        JsonObject first = null;
        for (JsonElement element : store.list("games")) {
            JsonObject game = element.getAsJsonObject();
            games.add(game.deepCopy());
            if (isInterest(game)) {
                interest.add(game.deepCopy());
            }
            if (game.get("gameId").getAsString().equals(gameId)) {
                first = game;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("games", games);
        answer.add("interestGames", interest);
        if (first == null && interest.size() > 0) {
            first = interest.get(0).getAsJsonObject();
        }
        if (first != null) {
            answer.add("firstGameInfo", first.deepCopy());
        }
        answer.addProperty("showGameLabPopUp", false);
        return answer;
    }

    /** The user's often watched games become the given ones, in their order (first on top). */
    static JsonObject updateInterest(ApiRequest request, DataStore store) throws ApiError {
        JsonArray ids = JsonParser.parseString(request.require("gameIds")).getAsJsonArray();
        JsonArray games = store.list("games");
        List<JsonElement> ordered = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject game = GameHandlers.requireGame(store, id.getAsString());
            ordered.add(game);
        }
        for (JsonElement element : games) {
            element.getAsJsonObject().addProperty("interest", ordered.contains(element));
            if (!ordered.contains(element)) {
                ordered.add(element);
            }
        }
        while (games.size() > 0) {
            games.remove(0);
        }
        for (JsonElement game : ordered) {
            games.add(game);
        }
        return new JsonObject();
    }

    static List<JsonObject> photosOf(DataStore store, String gameId, String tag) {
        List<JsonObject> photos = new ArrayList<>();
        for (JsonElement element : store.list("photos")) {
            JsonObject photo = element.getAsJsonObject();
            boolean ofGame = gameId == null || gameId.isEmpty()
                    || (photo.has("gameId") && photo.get("gameId").getAsString().equals(gameId));
            boolean ofTag = tag == null || tag.isEmpty()
                    || (photo.has("gameTag") && photo.get("gameTag").getAsString().equals(tag));
            if (ofGame && ofTag) {
                photos.add(photo);
            }
        }
        return photos;
    }

    /** The page of the items the cursor names, under "items", and the next cursor. */
    static JsonObject page(ApiRequest request, List<JsonObject> items, String cursorName) {
        String cursor = request.param(cursorName, "");
        int from = cursor.isEmpty() || "no_more".equals(cursor) ? 0 : Integer.parseInt(cursor);
        int to = Math.min(items.size(), from + PAGE_SIZE);
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(items.get(i).deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("items", page);
        answer.addProperty(cursorName, to >= items.size() ? "no_more" : String.valueOf(to));
        return answer;
    }

    /**
     * The followed authors' photos (type 1), then a divider (4) and the others' photos (3); with no
     * followed author's photo the recommendations' header (2) comes first, as the page itself puts
     * it there once the last followed photo goes.
     */
    static JsonObject followFeed(ApiRequest request, DataStore store) {
        List<JsonObject> followed = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject photo : photosOf(store, null, null)) {
            JsonObject user = photo.getAsJsonObject("user");
            JsonObject known = user == null ? null : store.findUser(user.get("user_id").getAsString());
            JsonObject status = known != null ? known : user;
            boolean following = status != null && status.has("follow_status")
                    && "FOLLOWING".equals(status.get("follow_status").getAsString());
            (following ? followed : others).add(photo);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject photo : followed) {
            items.add(wrapper(1, photo));
        }
        if (!others.isEmpty()) {
            if (followed.isEmpty()) {
                items.add(wrapper(2, null));
            }
            items.add(wrapper(4, null));
            for (JsonObject photo : others) {
                items.add(wrapper(3, photo));
            }
        }
        return page(request, items, "pcursor");
    }

    static JsonObject wrapper(int type, JsonObject feed) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        if (feed != null) {
            item.add("feed", feed);
        }
        return item;
    }

    /** The game's anchors, the most followed first: who, how many fans, whether followed. */
    static JsonObject anchorRank(ApiRequest request, DataStore store) throws ApiError {
        JsonObject game = GameHandlers.requireGame(store, request.require("gameId"));
        List<JsonObject> users = new ArrayList<>();
        if (game.has("anchors")) {
            for (JsonElement element : game.getAsJsonArray("anchors")) {
                JsonObject anchor = element.getAsJsonObject();
                String id = anchor.get("anchorId").getAsString();
                JsonObject known = store.findUser(id);
                JsonObject user = new JsonObject();
                user.addProperty("user_id", id);
                user.addProperty("user_name", anchor.has("anchorName") ? anchor.get("anchorName").getAsString()
                        : known != null && known.has("user_name") ? known.get("user_name").getAsString() : id);
                long fans = known != null && known.has("owner_count") && known.getAsJsonObject("owner_count").has("fan")
                        ? known.getAsJsonObject("owner_count").get("fan").getAsLong() : 0;
                user.addProperty("fans", fans);
                user.addProperty("popularity", anchor.has("popularity") ? anchor.get("popularity").getAsLong() : fans);
                user.addProperty("following", known != null && known.has("follow_status")
                        && "FOLLOWING".equals(known.get("follow_status").getAsString()));
                user.addProperty("living", false);
                for (JsonElement live : store.list("liveStreams")) {
                    JsonObject author = live.getAsJsonObject().getAsJsonObject("user");
                    if (author != null && id.equals(author.get("user_id").getAsString())) {
                        user.addProperty("living", true);
                    }
                }
                users.add(user);
            }
        }
        users.sort((a, b) -> Long.compare(b.get("popularity").getAsLong(), a.get("popularity").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject user : users) {
            list.add(user);
        }
        JsonObject answer = new JsonObject();
        answer.add("users", list);
        return answer;
    }
}
