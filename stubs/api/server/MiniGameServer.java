package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.ztgame.hall.nano.ZtGameOp;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.ext.link.signal.packet.LinkPacket;

/**
 * Stand-in for the mini games' server, behind the app's long connection (and its HTTP door for
 * when the link is down, "/rest/n/tellefen/offline"). It answers the "ZtGame." commands from the
 * data file's "miniGames" (the app's mini-game infos) and "miniGameEngines": the game list of a tab
 * (its version is the data file's "miniGameListVersion", 1 without), a game's info with its
 * engine, how many play each game (the players in its open rooms), the home box
 * ("miniGameHomeBox"), the quit notice ("miniGameQuitNotice"), a game's publish caption
 * ("kwaiGameId", "mould"), apk guide ("apkGuide") and reward ad ("rewardAd"; none without), and a
 * draw-and-guess drawing's share link. A
 * game's data ("ZtGame.Game.Data") is relayed back to its room: a room is open until its last
 * player leaves ("Network.LeaveReq.<room>.<game>": sub-command "LeaveReq"), after which its packets are refused (71001); packets of a
 * game the server does not know are refused with 60002. The game and engine packages are served
 * by the download server at "/minigame/<gameId>.zip" and "/minigame/engine_<type>.zip" (a game's
 * "game.json" and "main.js", an engine's "engine.json"), their checksums given with the infos.
 */
public final class MiniGameServer implements ApiHandlers.Group {
    static final Map<String, Set<String>> ROOMS = new HashMap<>();
    static final Set<String> DISSOLVED = new HashSet<>();
    /** The game of each open room. */
    static final Map<String, String> ROOM_GAMES = new HashMap<>();

    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/tellefen/offline", (request, store) -> {
            LinkPacket answer = answer(new LinkPacket(request.require("command"),
                    request.param("data", "").getBytes(StandardCharsets.UTF_8)), "");
            JsonObject result = new JsonObject();
            result.addProperty("errorCode", answer.errorCode);
            result.addProperty("errorMsg", answer.errorMsg);
            if (answer.data != null) {
                result.addProperty("data", new String(answer.data, StandardCharsets.UTF_8));
            }
            return result;
        });
    }

    /** The server's answer to the link packet, sent by the user. */
    public static LinkPacket answer(LinkPacket request) {
        // the link is up for its account, else for the user signed in
        String userId = com.kwai.chat.sdk.signal.KwaiSignalManager.instance.getClient().userId;
        return answer(request, userId != null ? userId : com.kwai.framework.model.user.QCurrentUser.me().getId());
    }

    static synchronized LinkPacket answer(LinkPacket request, String userId) {
        LinkPacket answer = new LinkPacket(request.command, null);
        try {
            if ("ZtGame.Game.Data".equals(request.command)) {
                return gameData(request, answer, userId);
            }
            JsonObject params = request.data == null || request.data.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(request.data, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement data = command(request.command, params, DataStore.get());
            if (data == null) {
                answer.errorCode = 404;
                answer.errorMsg = "no such command " + request.command;
            } else {
                answer.data = data.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            answer.errorCode = 500;
            answer.errorMsg = String.valueOf(e.getMessage());
        }
        return answer;
    }

    static JsonElement command(String command, JsonObject params, DataStore store) {
        switch (command) {
            case "ZtGame.Game.List": {
                JsonObject list = new JsonObject();
                JsonArray games = new JsonArray();
                JsonArray briefs = new JsonArray();
                for (JsonElement game : store.list("miniGames")) {
                    games.add(view(game.getAsJsonObject()));
                    JsonObject brief = new JsonObject();
                    brief.add("gameId", game.getAsJsonObject().get("gameId"));
                    brief.add("tagUrl", game.getAsJsonObject().get("tagImg"));
                    briefs.add(brief);
                }
                JsonArray engines = new JsonArray();
                for (JsonElement engine : store.list("miniGameEngines")) {
                    engines.add(engineView(engine.getAsJsonObject()));
                }
                JsonObject group = new JsonObject();
                group.add("gameList", briefs);
                JsonArray groups = new JsonArray();
                groups.add(group);
                list.add("gameInfos", games);
                list.add("engineInfos", engines);
                list.add("groupInfos", groups);
                list.addProperty("oldVersion", params.has("from") ? params.get("from").getAsInt() : 0);
                JsonObject version = store.getObject("miniGameListVersion");
                list.addProperty("newVersion", version != null && version.has("version") ? version.get("version").getAsLong() : 1);
                return list;
            }
            case "ZtGame.Game.Info": {
                JsonObject game = findGame(store, string(params, "gameId"));
                if (game == null) {
                    return new JsonObject();
                }
                JsonObject item = new JsonObject();
                item.add("gameInfo", view(game));
                JsonObject engine = findEngine(store, game.has("engineType") ? game.get("engineType").getAsInt() : 0);
                if (engine != null) {
                    item.add("engineInfo", engineView(engine));
                }
                return item;
            }
            case "ZtGame.Game.Dynamic": {
                JsonArray infos = new JsonArray();
                for (JsonElement id : params.getAsJsonArray("gameIds")) {
                    JsonObject info = new JsonObject();
                    info.add("gameId", id);
                    info.addProperty("playingCount", playing(id.getAsString()));
                    infos.add(info);
                }
                return infos;
            }
            case "ZtGame.Game.Home.Get": {
                JsonObject box = store.getObject("miniGameHomeBox");
                return box != null ? box : new JsonObject();
            }
            case "ZtGame.Game.Quit.Notice": {
                JsonObject notice = store.getObject("miniGameQuitNotice");
                if (notice == null) {
                    notice = new JsonObject();
                    notice.addProperty("notifyEnable", false);
                }
                notice = notice.deepCopy();
                notice.addProperty("nextRequestTime", System.currentTimeMillis() + 60 * 60 * 1000L);
                return notice;
            }
            case "ZtGame.Game.Publish.Info": {
                JsonObject game = findGame(store, string(params, "gameId"));
                JsonObject info = new JsonObject();
                if (game != null && game.has("kwaiGameId")) {
                    info.add("kwaiGameId", game.get("kwaiGameId"));
                    String mould = game.has("mould") ? game.get("mould").getAsString() : "";
                    info.addProperty("mould", mould);
                    info.addProperty("mouldDesc", mould);
                }
                return info;
            }
            case "ZtGame.Game.Apk.Get": {
                JsonObject game = findGame(store, string(params, "gameId"));
                if (game == null || !game.has("apkGuide")) {
                    return null;
                }
                JsonObject guide = game.getAsJsonObject("apkGuide").deepCopy();
                guide.add("gameId", game.get("gameId"));
                guide.addProperty("nextRequestTime", System.currentTimeMillis() + 10 * 60 * 1000L);
                return guide;
            }
            case "ZtGame.Game.Ad": {
                JsonObject game = findGame(store, string(params, "gameId"));
                return game == null || !game.has("rewardAd") ? null : game.getAsJsonObject("rewardAd");
            }
            case "ZtGame.DrawGuess.Picture.Share": {
                JsonObject share = new JsonObject();
                share.addProperty("shareUrl", "kwai://tellefen/launch?gameid=1400000001&roomId=" + string(params, "roomId"));
                return share;
            }
            default:
                return null;
        }
    }

    /** Relays a game's data back to its room, as the room's server does. */
    static LinkPacket gameData(LinkPacket request, LinkPacket answer, String userId) throws IOException {
        ZtGameOp.GameDataRequest data = MessageNano.mergeFrom(new ZtGameOp.GameDataRequest(), request.data);
        if (findGame(DataStore.get(), data.gameId) == null) {
            answer.errorCode = 60002;
            answer.errorMsg = "no game " + data.gameId;
            return answer;
        }
        if (DISSOLVED.contains(data.roomId)) {
            answer.errorCode = 71001;
            answer.errorMsg = "room dissolved";
            return answer;
        }
        Set<String> players = ROOMS.computeIfAbsent(data.roomId, room -> new HashSet<>());
        if ("LeaveReq".equals(data.subCommand)) {
            players.remove(String.valueOf(userId));
            if (players.isEmpty()) {
                ROOMS.remove(data.roomId);
                ROOM_GAMES.remove(data.roomId);
                DISSOLVED.add(data.roomId);
            }
        } else {
            players.add(String.valueOf(userId));
            ROOM_GAMES.put(data.roomId, data.gameId);
        }
        ZtGameOp.GameDataResponse response = new ZtGameOp.GameDataResponse();
        response.subCommand = data.subCommand;
        response.payload = data.payload;
        answer.data = MessageNano.toByteArray(response);
        return answer;
    }

    /** How many players the game's open rooms hold. */
    static int playing(String gameId) {
        int count = 0;
        for (Map.Entry<String, String> room : ROOM_GAMES.entrySet()) {
            if (room.getValue().equals(gameId)) {
                count += ROOMS.get(room.getKey()).size();
            }
        }
        return count;
    }

    static String string(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : "";
    }

    static JsonObject findGame(DataStore store, String gameId) {
        for (JsonElement game : store.list("miniGames")) {
            if (game.getAsJsonObject().has("gameId") && game.getAsJsonObject().get("gameId").getAsString().equals(gameId)) {
                return game.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject findEngine(DataStore store, int engineType) {
        for (JsonElement engine : store.list("miniGameEngines")) {
            if (engine.getAsJsonObject().get("engineType").getAsInt() == engineType) {
                return engine.getAsJsonObject();
            }
        }
        return null;
    }

    /** The game as the app gets it: with its package's address and checksum. */
    static JsonObject view(JsonObject game) throws RuntimeException {
        JsonObject view = game.deepCopy();
        String name = game.get("gameId").getAsString() + ".zip";
        view.addProperty("upgradeUrl", GameDownloadServer.baseUrl() + "/minigame/" + name);
        view.addProperty("md5", md5(pack(name)));
        return view;
    }

    static JsonObject engineView(JsonObject engine) {
        JsonObject view = engine.deepCopy();
        String name = "engine_" + engine.get("engineType").getAsInt() + ".zip";
        view.addProperty("upgradeUrl", GameDownloadServer.baseUrl() + "/minigame/" + name);
        view.addProperty("md5", md5(pack(name)));
        return view;
    }

    /** The package of a game ("<gameId>.zip") or an engine ("engine_<type>.zip"); null if unknown. */
    static byte[] pack(String name) {
        DataStore store = DataStore.get();
        String id = name.substring(0, name.length() - 4);
        JsonObject described = id.startsWith("engine_") ? findEngine(store, Integer.parseInt(id.substring(7))) : findGame(store, id);
        if (described == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, id.startsWith("engine_") ? "engine.json" : "game.json", described.toString());
            if (!id.startsWith("engine_")) {
                entry(zip, "main.js", "// " + described.get("gameName").getAsString() + "\n");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    static void entry(ZipOutputStream zip, String name, String content) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    static String md5(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves a package from the download server, with byte ranges for resumed downloads. */
    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = pack(path.substring(path.lastIndexOf('/') + 1));
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, from, body.length - from);
        }
    }
}
