/*
 * Singleton that bridges the app and the games in both directions. Going out, each onEvent handler
 * turns its event into JSON with one shared Gson and gives the name and text to every listener in
 * a static list; broadcasts and raw game data go out the same way. Coming in, sendBytes and
 * postPayload route a game's requests by path to PlayStationManager, or answer token requests
 * through the listeners, and anything unmatched is appended to posted. Values that games set go
 * into a concurrent map that checkValue reads. Because the listener list is static, GuestDelegate,
 * which extends this class, uses the same list.
 */
package app.sogame.event.binder;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.feature.gamecenter.minigame.record.RecordingManager;
import app.core.main.gamecenter.play.playstation.model.GameLaunchInfo;
import app.core.main.gamecenter.play.playstation.model.KvtItem;
import app.core.main.gamecenter.play.playstation.model.PsGameStartEvent;
import app.playstation.delegate.PlayStationManager;
import app.sogame.playstation.model.AppTokenResult;
import app.sogame.playstation.model.TokenResult;
import app.main.core.gamecenter.sogame.download.event.DownloadDoneEvent;
import app.main.core.gamecenter.sogame.download.event.DownloadProgressEvent;
import app.main.core.gamecenter.sogame.download.event.DownloadStartEvent;
import app.main.core.gamecenter.sogame.load.GameLoadEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameActionEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameChatEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameErrorEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameInviteEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameMatchEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameProgressEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameReadyEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameResultEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameRoundEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameScoreEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameSeatEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameSettleEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameStateEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameTimeEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameTurnEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameUserEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameVoiceEvent;
import app.main.core.gamecenter.sogame.playstation.event.KillGameEvent;
import app.main.core.gamecenter.sogame.playstation.event.KvtChangedEvent;
import app.main.core.gamecenter.sogame.resource.event.ResourceEvent;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGamePushCancelLoadEvent;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGamePushDataEvent;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGameRoomDissolvedEvent;

/**
 * The main process's side of the games' calls for a signed-in user: it hands the app's events and
 * room data on to the games' listeners, and takes the games' requests (their kept values, tokens,
 * server requests and room data, recording queries); the requests it has no work for are kept in
 * {@code posted}.
 */
public class LoggedInDelegate implements SoGameEventReceiver {
    /**
     * Instance that the event binder uses while a user is signed in; GuestDelegate.instance is a
     * separate object with its own posted list and values map.
     */
    public static final LoggedInDelegate instance = new LoggedInDelegate();
    /**
     * A single Gson instance serves every caller, on binder threads and event-posting threads
     * alike.
     */
    static final Gson GSON = new Gson();

    /** The games' listeners, whichever delegate hands them the events. */
    public static final List<GameEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Requests and paths that no branch handled, in arrival order; this class only ever appends to
     * the list.
     */
    public final List<String> posted = new CopyOnWriteArrayList<>();
    /**
     * Holds an Integer or a String per key, and the last setter to use a key wins.
     * ConcurrentHashMap rejects null, so a null key or a null string value throws.
     */
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    void forward(String name, Object event) {
        // The event is turned into JSON once, and every listener receives the same text.
        String json = GSON.toJson(event);
        // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener registered during the
        // loop waits for the next event.
        for (GameEventListener listener : listeners) {
            listener.onEvent(name, json);
        }
    }

    /** Hands JSON text that is already serialised on to the listeners as it is. */
    private void forwardJson(String name, String json) {
        for (GameEventListener listener : listeners) {
            listener.onEvent(name, json);
        }
    }

    /** The user's tokens as the game gets them. */
    String token(boolean app) {
        // With app true it sends the app token wrapped in AppTokenResult, otherwise the API
        // service token in TokenResult. Both pass 1 and "suc" as their remaining constructor
        // arguments.
        return app ? GSON.toJson(new AppTokenResult(QCurrentUser.me().getToken(), 1, "suc"))
                : GSON.toJson(new TokenResult(QCurrentUser.me().getApiServiceToken(), 1, "suc"));
    }

    /** Reached through the event binder. */
    @Override
    public IBinder asBinder() {
        return SoGameEventBinder.getInstance();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void release() {
        // The list is static, so this also drops the listeners that were reached through
        // GuestDelegate.
        listeners.clear();
    }

    @Override
    public void registerListener(GameEventListener listener) {
        // Null listeners and listeners already present (compared with equals) are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // The broadcast's action becomes the event name, and its "data" extra is passed on
        // unchanged; a missing extra reaches listeners as null.
        forwardJson(intent.getAction(), intent.getStringExtra("data"));
    }

    @Override
    public void sendData(String cmd, String gameId, String roomId, byte[] data) {
        for (GameEventListener listener : listeners) {
            // Raw bytes go to onData as they are, with nothing turned into JSON.
            listener.onData(cmd, gameId, roomId, data);
        }
    }

    @Override
    public void sendPayload(String cmd, String roomId, byte[] data) {
        // Payloads carry no game id, so listeners get null in that slot.
        sendData(cmd, null, roomId, data);
    }

    /** A game's bytes for its server: "PS.IPC.NativeNetwork" with the command's parts, or "PS.IPC.SendPacket.<command>". */
    @Override
    public void sendBytes(String path, byte[] data) {
        // Example: "PS.IPC.SendPacket.Move" sends packet command "Move". A null path throws
        // NullPointerException here.
        if (path.startsWith("PS.IPC.SendPacket.")) {
            PlayStationManager.sendGamePacketAsync(path.substring("PS.IPC.SendPacket.".length()), data);
        } else if (path.startsWith("PS.IPC.NativeNetwork")) {
            // Example: "PS.IPC.NativeNetwork|a|b" splits into ["PS.IPC.NativeNetwork", "a", "b"],
            // keeping the prefix as element 0; NativeNetworkTask builds paths in this form.
            PlayStationManager.sendNativeNetworkAsync(path.split("\\|"), data);
        } else {
            posted.add(path);
        }
    }

    @Override
    public boolean playWithVolume(String path, float volume, int gameScene) {
        return false;
    }

    @Override
    public void setIntValue(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void setStringValue(String key, String value) {
        values.put(key, value);
    }

    /** A game's request ("PS.IPC.<name>") with its JSON. */
    @Override
    public void postPayload(String path, byte[] data) {
        // Null data becomes "", which Gson parses to a null KvtItem in the storage cases and which
        // leaves a trailing space in the default entry.
        String json = data == null ? "" : new String(data, StandardCharsets.UTF_8);
        // Names must match exactly, case included.
        switch (path) {
            case "PS.IPC.SetLocalStorage":
                PlayStationManager.saveKvtData(GSON.fromJson(json, KvtItem.class));
                break;
            case "PS.IPC.GetLocalStorage":
                PlayStationManager.postKvtValue(GSON.fromJson(json, KvtItem.class));
                break;
            case "PS.IPC.GetToken":
                // Token requests are answered by broadcasting to all listeners under GetToken or
                // GetAppToken, not by a return value; the request's JSON is ignored.
                forwardJson("GetToken", token(false));
                break;
            case "PS.IPC.GetAppToken":
                forwardJson("GetAppToken", token(true));
                break;
            default:
                // This includes PlayStationIpc's numbered commands: "PS.IPC.Command.3" with
                // {"a":1} is stored as "PS.IPC.Command.3 {"a":1}".
                posted.add(path + " " + json);
                break;
        }
    }

    @Override
    public String getCurrentUserId() {
        return QCurrentUser.me().getId();
    }

    /** The game's start as the app knows it: the game running now, or none. */
    @Override
    public PsGameStartEvent getGameState(String gameId) {
        PlayStationManager manager = PlayStationManager.instance;
        // Returns null unless PlayStationManager reports an active game whose id equals gameId; a
        // null gameId also gives null.
        if (!manager.gameActive || gameId == null || !gameId.equals(manager.currentGameId)) {
            return null;
        }
        // The answer carries only the game id, inside fresh launch info.
        PsGameStartEvent event = new PsGameStartEvent();
        event.launchInfo = new GameLaunchInfo();
        event.launchInfo.gameId = gameId;
        return event;
    }

    /** A game's query (JSON): whether its screen can be recorded. */
    @Override
    public String queryValue(String key) {
        // The key is ignored: every query gets the same JSON, such as {"on":true} when recording
        // is supported.
        return "{\"on\":" + RecordingManager.Holder.INSTANCE.isSupported() + "}";
    }

    @Override
    public boolean checkValue(String key) {
        // True for any key set earlier through either setter, whatever the value or its type.
        return values.containsKey(key);
    }

    @Override
    public void onEvent(DownloadDoneEvent event) {
        // Each handler from here on forwards under its event class's simple name, except for the
        // three push events at the end.
        forward("DownloadDoneEvent", event);
    }

    @Override
    public void onEvent(DownloadProgressEvent event) {
        forward("DownloadProgressEvent", event);
    }

    @Override
    public void onEvent(DownloadStartEvent event) {
        forward("DownloadStartEvent", event);
    }

    @Override
    public void onEvent(GameLoadEvent event) {
        forward("GameLoadEvent", event);
    }

    @Override
    public void onEvent(GameActionEvent event) {
        forward("GameActionEvent", event);
    }

    @Override
    public void onEvent(GameChatEvent event) {
        forward("GameChatEvent", event);
    }

    @Override
    public void onEvent(GameErrorEvent event) {
        forward("GameErrorEvent", event);
    }

    @Override
    public void onEvent(GameInviteEvent event) {
        forward("GameInviteEvent", event);
    }

    @Override
    public void onEvent(GameMatchEvent event) {
        forward("GameMatchEvent", event);
    }

    @Override
    public void onEvent(GameProgressEvent event) {
        forward("GameProgressEvent", event);
    }

    @Override
    public void onEvent(GameReadyEvent event) {
        forward("GameReadyEvent", event);
    }

    @Override
    public void onEvent(GameResultEvent event) {
        forward("GameResultEvent", event);
    }

    @Override
    public void onEvent(GameRoundEvent event) {
        forward("GameRoundEvent", event);
    }

    @Override
    public void onEvent(GameScoreEvent event) {
        forward("GameScoreEvent", event);
    }

    @Override
    public void onEvent(GameSeatEvent event) {
        forward("GameSeatEvent", event);
    }

    @Override
    public void onEvent(GameSettleEvent event) {
        forward("GameSettleEvent", event);
    }

    @Override
    public void onEvent(GameStateEvent event) {
        forward("GameStateEvent", event);
    }

    @Override
    public void onEvent(GameTimeEvent event) {
        forward("GameTimeEvent", event);
    }

    @Override
    public void onEvent(GameTurnEvent event) {
        forward("GameTurnEvent", event);
    }

    @Override
    public void onEvent(GameUserEvent event) {
        forward("GameUserEvent", event);
    }

    @Override
    public void onEvent(GameVoiceEvent event) {
        forward("GameVoiceEvent", event);
    }

    public void onEvent(KillGameEvent event) {
        forward("KillGameEvent", event);
    }

    @Override
    public void onEvent(KvtChangedEvent event) {
        forward("KvtChangedEvent", event);
    }

    @Override
    public void onEvent(ResourceEvent event) {
        forward("ResourceEvent", event);
    }

    @Override
    public void onEvent(PlayEvent event) {
        forward("PlayEvent", event);
    }

    @Override
    public void onEvent(SoGamePushCancelLoadEvent event) {
        // These three go out under fixed strings that differ from their class names, so renaming
        // the classes leaves what listeners receive unchanged.
        forward("TelleFenPushCancelLoadEvent", event);
    }

    @Override
    public void onEvent(SoGamePushDataEvent event) {
        forward("TelleFenPushDataEvent", event);
    }

    @Override
    public void onEvent(SoGameRoomDissolvedEvent event) {
        forward("TelleFenRoomDissolvedEvent", event);
    }
}
