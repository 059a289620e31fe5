/*
 * Answers the game's home-page and guide queries: quit-notice state, cached or freshly fetched
 * guide info, home box data, launching a game by id, and icon paths loaded through ImageLoader.
 * Guide-info requests are merged: callbacks collect in pendingCallbacks, no new fetch starts while
 * requesting is set, and respondPending or failPending answers the whole list at once. Home box
 * data comes back asynchronously as a HomeBoxShowEvent, which the bridge subscribes for while
 * waiting.
 */
package app.sogame.bridge;

import app.post.EventBusHelper;
import app.core.main.game.sogame.EventSerializer;
import app.core.main.game.sogame.TaskExecutor;
import app.sogame.download2.GameDownloadTask;
import app.sogame.download2.SoGameManager;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.GameInfo;
import app.sogame.download2.model.PendingRequest;
import app.sogame.download2.model.QuitNotice;
import app.sogame.image.ImageLoader;
import app.playstation.delegate.PlayStationManager;
import app.sogame.playstation.model.GameIconInfo;
import app.sogame.playstation.model.HomeBoxShowEvent;
import app.core.utility.Logger;
import base.utility.StringUtil;
import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import com.google.gson.JsonObject;
import ztgame.engine.GameCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UiInfoBridge extends ZtGameBridgeBase {

    private static final String TAG = "ZtGameUIInfoBridgeInter";

    /**
     * Callbacks waiting for guide info, guarded by this object's monitor. Every answer goes to the
     * whole list and then clears it.
     */
    public List<GameCallback> pendingCallbacks = new ArrayList<>();
    /**
     * Latest guide result. While the current time is before its nextRequestTime, it is served
     * without fetching.
     */
    public PendingRequest lastRequest;
    /**
     * True while a FetchBoxTask is in flight, so calls arriving meanwhile only queue their
     * callback.
     */
    public boolean requesting = false;
    /**
     * Callback of the latest Game.Home.Box call; a newer call replaces it.
     */
    public GameCallback homeBoxCallback;

    @Override
    public void register() {
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean isSupported(String command, String params) {
        switch (command) {
            case "Game.Check.Close.Guide":
            case "KwaiGame.Get.Apk.Guide.Info":
            case "Game.Home.Box":
            case "Game.Home.Data.Icon.Path":
            case "Game.Home.Start.Game":
            case "Game.Local.Icon.Path":
                return true;
        }
        return false;
    }

    @Override
    public void handleBridgeCall(BridgeMessage message) {
        switch (message.name) {
            case "Game.Check.Close.Guide": {
                onCheckQuitNotice(message);
                break;
            }
            case "KwaiGame.Get.Apk.Guide.Info": {
                queueAndRequest(message);
                break;
            }
            case "Game.Home.Box": {
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "onReceiveGameCommand:  " + message.params);
                homeBoxCallback = message.callback;
                EventBusHelper.register(this);
                SoGameManager.getInstance();
                // The result of this task arrives as a HomeBoxShowEvent, which is why the bridge
                // subscribes just before posting it.
                TaskExecutor.post(new GameDownloadTask(null, message.params));
                break;
            }
            case "Game.Home.Start.Game": {
                try {
                    JSONObject object = new JSONObject(message.params);
                    // A missing gameId becomes an empty string, which is still passed to
                    // openGameById.
                    String id = object.optString("gameId");
                    PlayStationManager.instance.openGameById(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ZtGameEngineLog.log(Logger.LogLevel.ERROR, TAG, "onReceiveGameCommand: ex " + e.getMessage());
                }
                break;
            }
            case "Game.Home.Data.Icon.Path": {
                // 获取主页icon
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "onReceiveGameCommand url= " + message.params);
                // Without params or a callback, the call returns and no image is loaded.
                if (StringUtil.isEmpty(message.params) || message.callback == null) {
                    return;
                }
                final GameIconInfo iconInfo = EventSerializer.deserialize(message.params, GameIconInfo.class);
                if (iconInfo == null) {
                    return;
                }
                ImageLoader.load(iconInfo.iconUrl, new BoxIconCallback(this, message, iconInfo));
                break;
            }
            case "Game.Local.Icon.Path": {
                // 获取游戏本地icon
                if (StringUtil.isEmpty(message.params) || message.callback == null) {
                    return;
                }
                // Here params is the game id itself, used directly as the cache key. An unknown id
                // ends the call without a reply.
                final GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(message.params);
                if (gameInfo == null) {
                    return;
                }
                ImageLoader.load(gameInfo.gameIcon, new GameIconCallback(this, gameInfo, message));
                break;
            }
        }
    }

    /**
     * Replies with show true only when a notice exists, its notifyEnable is set and the user is
     * logged in. "data" carries the serialized notice only when one exists. JSON or callback
     * errors are logged and swallowed.
     */
    private void onCheckQuitNotice(final BridgeMessage message) {
        QuitNotice notice = SoGameManager.getInstance().lastQuitNotice;
        Logger.log(TAG, "onReceiveGameCommand " + notice);
        try {
            JSONObject result = new JSONObject();
            if (notice != null) {
                result.put("show", notice.notifyEnable && QCurrentUser.me().isLogined());
                result.put("data", EventSerializer.serialize(notice));
            } else {
                result.put("show", false);
            }
            message.callback.onResult(result.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "onReceiveGameCommand ex " + e.getMessage());
        }
    }

    /**
     * The callback is added first, so whichever answer comes next reaches it. Example: with
     * nextRequestTime 5000 ms ahead, now minus it is -5000, so all pending callbacks get the
     * cached lastRequest. Otherwise, a running fetch means the callback just waits; if none is
     * running, one FetchBoxTask is posted for the "from" value.
     */
    public final void queueAndRequest(final BridgeMessage message) {
        synchronized (this) {
            pendingCallbacks.add(message.callback);
        }
        // 判断是否需要请求
        if (lastRequest != null && System.currentTimeMillis() - lastRequest.nextRequestTime < 0) {
            respondPending(lastRequest);
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        try {
            JSONObject object = new JSONObject(message.params);
            String from = object.optString("from");
            // 请求更新
            TaskExecutor.post(new FetchBoxTask(this, gameEngine.getGameContext(), from));
        } catch (Exception e) {
            // If params cannot be parsed, every waiting callback gets code 0. The flag is then
            // reset so the next call can fetch.
            failPending();
            requesting = false;
        }
    }

    /**
     * Sends code 1 with the serialized request to every waiting callback and empties the list; an
     * empty list does nothing. A null request falls back to failPending, which enters the same
     * monitor again, as Java locks are reentrant.
     */
    public void respondPending(PendingRequest request) {
        synchronized (this) {
            if (pendingCallbacks == null || pendingCallbacks.size() <= 0) {
                return;
            }
            if (request != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("code", Integer.valueOf(1));
                jsonObject.addProperty("data", EventSerializer.serialize(request));
                for (GameCallback callback : pendingCallbacks) {
                    callback.onResult(jsonObject.toString());
                }
                pendingCallbacks.clear();
            } else {
                failPending();
            }
        }
    }

    /**
     * Sends code 0 with no data to every waiting callback and empties the list; an empty list does
     * nothing.
     */
    public void failPending() {
        synchronized (this) {
            if (pendingCallbacks == null || pendingCallbacks.size() <= 0) {
                return;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("code", Integer.valueOf(0));
            for (GameCallback callback : pendingCallbacks) {
                callback.onResult(jsonObject.toString());
            }
            pendingCallbacks.clear();
        }
    }

    /**
     * Delivered on the thread that posted the event. It replies only when the event has info with
     * enableHome set and a callback is stored. It unsubscribes even when it does not reply, so one
     * event ends the wait.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final HomeBoxShowEvent event) {
        ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "onEvent: PSGameHomeBoxShowEvent ");
        try {
            if (event != null && event.info != null && event.info.enableHome && homeBoxCallback != null) {
                String message = EventSerializer.serialize(event);
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "onEvent: PSGameHomeBoxShowEvent callback " + message);
                homeBoxCallback.onResult(message);
            }

            EventBusHelper.unregister(this);
        } catch (Exception e) {
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "onEvent: PSGameHomeBoxShowEvent ex " + e.getMessage());
        }
    }
}
