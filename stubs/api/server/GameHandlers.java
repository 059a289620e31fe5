package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game center's server: the home's tabs (one per category of the data file's
 * "games", offering to post a video where a game of the category is marked "showUgc") and their
 * modules, a game's detail and download info, game videos (the data file's "gamePhotos"), and
 * appointments kept on the games. Games are served with the address the download server gives
 * their apk.
 */
final class GameHandlers implements ApiHandlers.Group {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/game/center/home", GameHandlers::home);
        handlers.put("/rest/n/game/center/tab/modules", GameHandlers::tabModules);
        handlers.put("/rest/n/game/detail", GameHandlers::detail);
        handlers.put("/rest/n/game/info", GameHandlers::info);
        handlers.put("/rest/n/game/download/info", GameHandlers::info);
        handlers.put("/rest/n/game/photo/feed", GameHandlers::photoFeed);
        handlers.put("/rest/n/game/photo/info", GameHandlers::photoInfo);
        handlers.put("/rest/n/game/photo/games", GameHandlers::photoGames);
        handlers.put("/rest/n/game/competition/detail", GameHandlers::competition);
        handlers.put("/rest/n/game/appoint/add", (request, store) -> appoint(request, store, true));
        handlers.put("/rest/n/game/appoint/remove", GameHandlers::removeAppointments);
        handlers.put("/rest/n/game/appoint/list", GameHandlers::appointedGames);
        handlers.put("/rest/n/game/appoint/autoDownload", GameHandlers::releasedAppointedGames);
        handlers.put("/rest/n/game/calendar/list", GameHandlers::calendar);
        handlers.put("/rest/n/game/relation/users", GameHandlers::relationUsers);
        handlers.put("/rest/n/game/video/tabs", GameHandlers::videoTabs);
        handlers.put("/rest/n/game/center/tab/report", (request, store) -> new JsonObject());
        handlers.put("/rest/n/game/center/gift/tab", (request, store) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("unusedCount", store.list("gameGifts").size());
            return answer;
        });
        handlers.put("/rest/n/game/mini/list", (request, store) -> {
            JsonObject answer = new JsonObject();
            answer.add("games", store.list("miniGames").deepCopy());
            return answer;
        });
    }

    static JsonObject findGame(DataStore store, String gameId) {
        for (JsonElement element : store.list("games")) {
            JsonObject game = element.getAsJsonObject();
            if (game.has("gameId") && game.get("gameId").getAsString().equals(gameId)) {
                return game;
            }
        }
        return null;
    }

    static JsonObject requireGame(DataStore store, String gameId) throws ApiError {
        JsonObject game = findGame(store, gameId);
        if (game == null) {
            throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no game " + gameId);
        }
        return game;
    }

    /** The game as the app gets it: with its name under both keys and its apk's address. */
    static JsonObject view(JsonObject game) {
        JsonObject view = game.deepCopy();
        if (game.has("gameName")) {
            view.add("name", game.get("gameName"));
        }
        String url = game.has("downloadUrl") ? game.get("downloadUrl").getAsString() : "";
        if (!url.startsWith("file:")) {
            view.addProperty("downloadUrl", GameDownloadServer.baseUrl() + "/game/" + game.get("gameId").getAsString() + ".apk");
        }
        return view;
    }

    static String category(JsonObject game) {
        return game.has("category") ? game.get("category").getAsString() : "Games";
    }

    static List<String> categories(DataStore store) {
        List<String> categories = new ArrayList<>();
        for (JsonElement element : store.list("games")) {
            String category = category(element.getAsJsonObject());
            if (!categories.contains(category)) {
                categories.add(category);
            }
        }
        return categories;
    }

    /** A tab's modules: the games of its category. */
    static JsonArray modules(DataStore store, long tabId) {
        List<String> categories = categories(store);
        JsonArray modules = new JsonArray();
        int index = (int) tabId - 1;
        if (index < 0 || index >= categories.size()) {
            return modules;
        }
        JsonArray games = new JsonArray();
        for (JsonElement element : store.list("games")) {
            if (category(element.getAsJsonObject()).equals(categories.get(index))) {
                games.add(view(element.getAsJsonObject()));
            }
        }
        JsonObject module = new JsonObject();
        module.addProperty("type", 1);
        module.addProperty("id", tabId * 100);
        module.addProperty("title", categories.get(index));
        module.add("games", games);
        modules.add(module);
        return modules;
    }

    /** Whether a category's tab offers posting a video: a game of that category is marked "showUgc". */
    static boolean showsUgc(DataStore store, String category) {
        for (JsonElement element : store.list("games")) {
            JsonObject game = element.getAsJsonObject();
            if (category(game).equals(category) && game.has("showUgc") && game.get("showUgc").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    static JsonObject home(ApiRequest request, DataStore store) {
        long tabId = Long.parseLong(request.param("tabId", "0"));
        List<String> categories = categories(store);
        JsonArray tabs = new JsonArray();
        for (int i = 0; i < categories.size(); i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tabId", i + 1);
            tab.addProperty("tabName", categories.get(i));
            tab.addProperty("showUgc", showsUgc(store, categories.get(i)));
            tabs.add(tab);
        }
        long selected = tabId > 0 && tabId <= categories.size() ? tabId : 1;
        JsonObject answer = new JsonObject();
        answer.add("tabs", tabs);
        answer.addProperty("selectedTabId", selected);
        answer.add("modules", modules(store, selected));
        answer.addProperty("hasMore", false);
        answer.addProperty("offset", "");
        return answer;
    }

    static JsonObject tabModules(ApiRequest request, DataStore store) {
        JsonObject answer = new JsonObject();
        boolean first = request.param("offset", "").isEmpty();
        long tabId = Long.parseLong(request.param("tabId", "0"));
        boolean rank = tabId == RANK_TAB_ID && categories(store).size() < RANK_TAB_ID;
        answer.add("modules", !first ? new JsonArray() : rank ? rankModules(store) : modules(store, tabId));
        answer.addProperty("hasMore", false);
        answer.addProperty("offset", "");
        return answer;
    }

    /** The game center's rank tab (tab 5; a category tab of that id comes first): all games, the most followed first. */
    static final long RANK_TAB_ID = 5;

    static JsonArray rankModules(DataStore store) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement element : store.list("games")) {
            ranked.add(element.getAsJsonObject());
        }
        ranked.sort((a, b) -> Long.compare(followCount(b), followCount(a)));
        JsonArray games = new JsonArray();
        for (JsonObject game : ranked) {
            games.add(view(game));
        }
        JsonObject module = new JsonObject();
        module.addProperty("type", 1);
        module.addProperty("id", RANK_TAB_ID * 100);
        module.addProperty("title", "Most followed");
        module.add("games", games);
        JsonArray modules = new JsonArray();
        modules.add(module);
        return modules;
    }

    static long followCount(JsonObject game) {
        return game.has("followCount") ? game.get("followCount").getAsLong() : 0;
    }

    /** A game's page: the game, its streamers, and the other games of its category. */
    static JsonObject detail(ApiRequest request, DataStore store) throws ApiError {
        JsonObject game = requireGame(store, request.require("gameId"));
        JsonArray modules = new JsonArray();
        if (game.has("anchors")) {
            JsonObject anchors = new JsonObject();
            anchors.addProperty("type", 2);
            anchors.addProperty("id", 1);
            anchors.addProperty("title", "Streamers");
            anchors.add("anchors", game.get("anchors"));
            modules.add(anchors);
        }
        JsonArray others = new JsonArray();
        for (JsonElement element : store.list("games")) {
            JsonObject other = element.getAsJsonObject();
            if (other != game && category(other).equals(category(game))) {
                others.add(view(other));
            }
        }
        if (others.size() > 0) {
            JsonObject more = new JsonObject();
            more.addProperty("type", 1);
            more.addProperty("id", 2);
            more.addProperty("title", category(game));
            more.add("games", others);
            modules.add(more);
        }
        JsonObject answer = new JsonObject();
        answer.add("gameInfo", view(game));
        answer.add("modules", modules);
        return answer;
    }

    static String gameIdOf(ApiRequest request) throws ApiError {
        JsonObject params = JsonParser.parseString(request.require("params")).getAsJsonObject();
        if (!params.has("gameId")) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "missing gameId");
        }
        return params.get("gameId").getAsString();
    }

    static JsonObject info(ApiRequest request, DataStore store) throws ApiError {
        JsonObject answer = new JsonObject();
        answer.add("gameInfo", view(requireGame(store, gameIdOf(request))));
        return answer;
    }

    /**
     * Game videos, of one game or all (tab 1: the signed-in user's own), a page at a time from the
     * cursor (the index to start at).
     */
    static JsonObject photoFeed(ApiRequest request, DataStore store) {
        String gameId = request.param("gameId", "");
        JsonObject me = store.getObject("currentUser");
        String myId = me != null && me.has("user_id") ? me.get("user_id").getAsString() : "";
        boolean mine = "1".equals(request.param("tabId", ""));
        List<JsonObject> photos = new ArrayList<>();
        for (JsonElement element : store.list("gamePhotos")) {
            JsonObject photo = element.getAsJsonObject();
            boolean ofGame = gameId.isEmpty() || (photo.has("gameId") && photo.get("gameId").getAsString().equals(gameId));
            boolean ofUser = !mine || (photo.has("userId") && photo.get("userId").getAsString().equals(myId));
            if (ofGame && ofUser) {
                photos.add(photo);
            }
        }
        String cursor = request.param("pcursor", "");
        int from = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(photos.size(), from + PAGE_SIZE);
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(photos.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("photos", page);
        answer.addProperty("pcursor", to >= photos.size() ? "no_more" : String.valueOf(to));
        return answer;
    }

    static JsonObject photoInfo(ApiRequest request, DataStore store) throws ApiError {
        String photoId = request.require("photoId");
        for (JsonElement element : store.list("gamePhotos")) {
            JsonObject photo = element.getAsJsonObject();
            if (photo.has("photoId") && photo.get("photoId").getAsString().equals(photoId)) {
                JsonArray photos = new JsonArray();
                photos.add(photo);
                JsonObject answer = new JsonObject();
                answer.add("photos", photos);
                return answer;
            }
        }
        throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no game video " + photoId);
    }

    /** An appointment made or withdrawn by the signed-in user: the game's appointed mark and count change. */
    static JsonObject appoint(ApiRequest request, DataStore store, boolean appointed) throws ApiError {
        store.requireCurrentUser();
        return setAppointed(store, requireGame(store, gameIdOf(request)), appointed);
    }

    static JsonObject removeAppointments(ApiRequest request, DataStore store) throws ApiError {
        store.requireCurrentUser();
        JsonObject params = JsonParser.parseString(request.require("params")).getAsJsonObject();
        JsonArray ids = params.has("gameIdList") ? params.getAsJsonArray("gameIdList") : new JsonArray();
        for (JsonElement id : ids) {
            setAppointed(store, requireGame(store, id.getAsString()), false);
        }
        return new JsonObject();
    }

    static JsonObject setAppointed(DataStore store, JsonObject game, boolean appointed) {
        synchronized (store) {
            boolean was = game.has("appointed") && game.get("appointed").getAsBoolean();
            if (was != appointed) {
                int count = game.has("followCount") ? game.get("followCount").getAsInt() : 0;
                game.addProperty("followCount", Math.max(0, count + (appointed ? 1 : -1)));
            }
            game.addProperty("appointed", appointed);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("gameId", game.get("gameId").getAsString());
        answer.addProperty("appointed", appointed);
        return answer;
    }

    static JsonObject appointedGames(ApiRequest request, DataStore store) {
        JsonArray ids = new JsonArray();
        for (JsonElement element : store.list("games")) {
            JsonObject game = element.getAsJsonObject();
            if (game.has("appointed") && game.get("appointed").getAsBoolean()) {
                ids.add(game.get("gameId"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("gameIds", ids);
        return answer;
    }

    /** Of the asked games, those out now (release status 1), with their release time. */
    static JsonObject releasedAppointedGames(ApiRequest request, DataStore store) throws ApiError {
        JsonObject params = JsonParser.parseString(request.require("params")).getAsJsonObject();
        JsonArray games = new JsonArray();
        for (JsonElement id : params.has("gameIds") ? params.getAsJsonArray("gameIds") : new JsonArray()) {
            JsonObject game = findGame(store, id.getAsString());
            if (game != null && (!game.has("releaseStatus") || game.get("releaseStatus").getAsInt() == 1)) {
                games.add(view(game));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("games", games);
        return answer;
    }

    /** The coming releases: the games not out yet (release status 2). */
    static JsonObject calendar(ApiRequest request, DataStore store) {
        JsonArray items = new JsonArray();
        for (JsonElement element : store.list("games")) {
            JsonObject game = element.getAsJsonObject();
            if (game.has("releaseStatus") && game.get("releaseStatus").getAsInt() == 2) {
                JsonObject item = new JsonObject();
                item.add("gameId", game.get("gameId"));
                item.add("gameName", game.get("gameName"));
                item.addProperty("releaseTime", game.has("releaseTime") ? game.get("releaseTime").getAsLong() : 0);
                items.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** The users who play the game: those whose "playedGames" name it. */
    static JsonObject relationUsers(ApiRequest request, DataStore store) throws ApiError {
        String gameId = gameIdOf(request);
        JsonArray users = new JsonArray();
        for (JsonElement element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("playedGames")) {
                for (JsonElement played : user.getAsJsonArray("playedGames")) {
                    if (played.getAsString().equals(gameId)) {
                        users.add(user);
                        break;
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("userInfos", users);
        return answer;
    }

    /** A game's video publish tabs: the signed-in user's own videos of it, and all of them. */
    /**
     * A competition's page (the data file's "competitions", by id or by "gameId"): its header, with its official
     * account (by "userId") as it is now, and its videos (the photos its "photoIds" name).
     */
    static JsonObject competition(ApiRequest request, DataStore store) throws ApiError {
        String id = request.param("competitionId", "");
        String gameId = request.param("gameId", "");
        for (JsonElement element : store.list("competitions")) {
            JsonObject competition = element.getAsJsonObject();
            boolean ofGame = !gameId.isEmpty() && competition.has("gameId") && competition.get("gameId").getAsString().equals(gameId);
            if (!competition.get("competitionId").getAsString().equals(id) && !ofGame) {
                continue;
            }
            JsonObject pageInfo = competition.deepCopy();
            if (competition.has("userId")) {
                pageInfo.add("userInfo", store.requireUser(competition.get("userId").getAsString()).deepCopy());
            }
            JsonArray ids = competition.has("photoIds") ? competition.getAsJsonArray("photoIds") : new JsonArray();
            JsonArray feeds = new JsonArray();
            for (JsonElement photo : store.list("photos")) {
                JsonObject feed = photo.getAsJsonObject();
                if (feed.has("photo") && ids.contains(feed.getAsJsonObject("photo").get("photo_id"))) {
                    feeds.add(feed.deepCopy());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("pageInfo", pageInfo);
            answer.add("feeds", feeds);
            return answer;
        }
        throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "no competition " + id + gameId);
    }

    /** The games that have videos, in the data file's order (a game video tab's games). */
    static JsonObject photoGames(ApiRequest request, DataStore store) {
        JsonArray games = new JsonArray();
        for (JsonElement element : store.list("games")) {
            JsonObject game = element.getAsJsonObject();
            for (JsonElement photo : store.list("gamePhotos")) {
                JsonObject item = photo.getAsJsonObject();
                if (item.has("gameId") && item.get("gameId").getAsString().equals(game.get("gameId").getAsString())) {
                    games.add(view(game));
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("games", games);
        return answer;
    }

    static JsonObject videoTabs(ApiRequest request, DataStore store) {
        JsonArray tabs = new JsonArray();
        String[] names = {"Mine", "All"};
        for (int i = 0; i < names.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tabId", i + 1);
            tab.addProperty("tabName", names[i]);
            tabs.add(tab);
        }
        JsonObject answer = new JsonObject();
        answer.add("videoTabs", tabs);
        return answer;
    }
}
