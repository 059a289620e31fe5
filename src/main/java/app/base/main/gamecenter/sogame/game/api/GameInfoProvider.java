/*
 * Every request goes through call, which serializes the parameters to JSON bytes, sends them over
 * the link client with a timeout of TIMEOUT, and turns the answer packet into an ApiResponse whose
 * result is 1 on success or the packet's error code otherwise. The answer data is parsed into the
 * requested type only on success. The fetch methods build their parameters with params or by hand
 * and choose the command and the answer type. The game and engine lists are stored as JSON strings
 * under fixed keys and read back the same way; saving games can also post an update event.
 */
package app.base.main.gamecenter.sogame.game.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import app.base.main.gamecenter.sogame.common.net.ApiResponse;
import app.base.main.gamecenter.sogame.game.model.DynamicGameInfo;
import app.base.main.gamecenter.sogame.game.model.GameListResponse;
import app.base.main.gamecenter.sogame.game.model.HomeBox;
import app.base.main.gamecenter.sogame.game.model.GameWithEngineInfo;
import app.base.main.gamecenter.sogame.game.model.PublishInfo;
import app.core.main.game.sogame.SoGameLinkClient;
import app.core.main.game.sogame.DownloadFileUtils;
import app.core.main.gamecenter.play.common.kvt.db.KvtDbHelper;
import app.core.main.gamecenter.play.common.kvt.model.KvtDataObject;
import app.core.main.message.game.event.ResponseMessage;
import app.ext.link.signal.packet.LinkPacket;
import app.sogame.download2.event.GameListUpdateEvent;
import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;
import app.sogame.download2.model.QuitNotice;

/**
 * The mini games' server over the app's long connection (SoGameLinkClient): each request is a
 * "ZtGame." command whose parameters and answer are JSON. Also keeps the last game and engine
 * lists on the device.
 */
public final class GameInfoProvider {
    static final Gson GSON = new Gson();
    static final int TIMEOUT = 10000;
    /**
     * The save and fetch methods share these keys, so changing one means lists already stored
     * under the old key are no longer read.
     */
    static final String KEY_GAMES = "tellefen_game_infos";
    static final String KEY_ENGINES = "tellefen_engine_infos";

    private GameInfoProvider() {
    }

    /** Sends the command with its parameters; null when nothing answered. */
    static <T> ApiResponse<T> call(String command, JsonObject params, Type type) {
        // The packet carries the command name and the parameters as UTF-8 JSON bytes.
        LinkPacket answer = SoGameLinkClient.getInstance()
                .sendSync(new LinkPacket(command, GSON.toJson(params).getBytes(StandardCharsets.UTF_8)), TIMEOUT);
        // No answer packet gives null rather than an ApiResponse, and each caller below handles
        // that in its own way.
        if (answer == null) {
            return null;
        }
        ApiResponse<T> response = new ApiResponse<>();
        // Packet error code 0 becomes result 1, which is what isSuccess tests for; a nonzero code
        // is copied into result.
        response.result = answer.errorCode == 0 ? 1 : answer.errorCode;
        response.errorMsg = answer.errorMsg;
        // Data is parsed only on success with a non-empty payload; otherwise data stays null, even
        // when result is 1.
        if (answer.errorCode == 0 && answer.data != null && answer.data.length > 0) {
            response.data = GSON.fromJson(new String(answer.data, StandardCharsets.UTF_8), type);
        }
        return response;
    }

    static JsonObject params(String... keysAndValues) {
        JsonObject params = new JsonObject();
        // Arguments are read as key/value pairs, so with an odd count the last key has no value
        // and is dropped, e.g. ("gameId", "7", "from") adds only gameId.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    public static ApiResponse<GameWithEngineInfo> fetchGameInfo(String gameId, String lastFrom) {
        return call("ZtGame.Game.Info", params("gameId", gameId, "from", lastFrom), GameWithEngineInfo.class);
    }

    public static ApiResponse<GameListResponse> fetchGameList(long version, int from) {
        JsonObject params = new JsonObject();
        params.addProperty("version", version);
        params.addProperty("from", from);
        return call("ZtGame.Game.List", params, GameListResponse.class);
    }

    public static List<DynamicGameInfo> fetchDynamicInfo(String[] gameIds) {
        JsonObject params = new JsonObject();
        params.add("gameIds", GSON.toJsonTree(gameIds));
        ApiResponse<List<DynamicGameInfo>> response = call("ZtGame.Game.Dynamic", params,
                new TypeToken<List<DynamicGameInfo>>() {}.getType());
        // The list is returned only on success; no answer and a failed answer both give null.
        return response == null || !response.isSuccess() ? null : response.data;
    }

    public static ApiResponse<PublishInfo> fetchPublishInfo(int tabType, int from, String gameId, String mouldId) {
        JsonObject params = params("gameId", gameId, "mouldId", mouldId);
        params.addProperty("tabType", tabType);
        params.addProperty("from", from);
        return call("ZtGame.Game.Publish.Info", params, PublishInfo.class);
    }

    public static ApiResponse<QuitNotice> fetchQuitNotice(String fromTab, String source) {
        ApiResponse<QuitNotice> response = call("ZtGame.Game.Quit.Notice", params("from", fromTab, "source", source), QuitNotice.class);
        // No answer gives an empty ApiResponse, whose result of 0 makes isSuccess false, instead
        // of null.
        return response != null ? response : new ApiResponse<>();
    }

    public static ApiResponse<HomeBox> fetchHomeBox(String lastFrom, String source) {
        return call("ZtGame.Game.Home.Get", params("from", lastFrom, "source", source), HomeBox.class);
    }

    /** A game's own request to the server, answered with a ResponseMessage. */
    public static ApiResponse<ResponseMessage> request(String command, int version, JsonObject params) {
        // When params is given, version is added to the caller's own object, so the caller sees
        // that object changed.
        JsonObject sent = params != null ? params : new JsonObject();
        sent.addProperty("version", version);
        return call(command, sent, ResponseMessage.class);
    }

    /** The list version kept for the tab (what the server last said it was), 0 before any. */
    public static long toVersion(int tab) {
        // A missing entry, or a stored value that is not a long, reads as 0.
        KvtDataObject kept = KvtDbHelper.getInstance().find(String.valueOf(tab), 3);
        try {
            return kept == null ? 0 : Long.parseLong(kept.value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Tells the game pages the engine changed. */
    public static void notifyEngineChanged(EngineInfo engineInfo) {
        // The event carries only the engine, with its game list set to null.
        EventBus.getDefault().post(new GameListUpdateEvent(null, Collections.singletonList(engineInfo)));
    }

    /** Keeps the games on the device; {@code notify} also tells the game pages. */
    public static void saveGameInfoList(List<GameInfo> games, boolean notify) {
        // The list is stored whether or not notify is set; only the event is optional.
        DownloadFileUtils.putString(KEY_GAMES, GSON.toJson(games));
        if (notify) {
            EventBus.getDefault().post(new GameListUpdateEvent(games, null));
        }
    }

    public static void saveEngineInfoList(List<EngineInfo> engines) {
        DownloadFileUtils.putString(KEY_ENGINES, GSON.toJson(engines));
    }

    public static List<GameInfo> fetchGameInfos() {
        // With nothing stored, the default "[]" parses to an empty list rather than null, and
        // fetchEngineInfos below reads engines the same way.
        return GSON.fromJson(DownloadFileUtils.getString(KEY_GAMES, "[]"), new TypeToken<List<GameInfo>>() {}.getType());
    }

    public static List<EngineInfo> fetchEngineInfos() {
        return GSON.fromJson(DownloadFileUtils.getString(KEY_ENGINES, "[]"), new TypeToken<List<EngineInfo>>() {}.getType());
    }
}
