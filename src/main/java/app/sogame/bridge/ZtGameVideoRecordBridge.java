/*
 * Bridges recording and video-publishing calls from a mini game to the host app. handleBridgeCall
 * routes each supported method name. The recorder methods only log. "KwaiGame.publishVideo" turns
 * the game's clip indices into recording paths and hands them to background tasks built with this
 * bridge. publishVideo broadcasts the publish request and keeps the game's callback in
 * publishCallbacks under its kwaiGameId. The two EventBus handlers later answer that callback with
 * a success or failure code and remove it, so register() and a set gameEngine are needed first.
 */
package app.sogame.bridge;

import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;
import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.main.host.game.sogame.engine.event.ZtGamePublishRSVideoEvent;
import app.main.host.game.sogame.delegate.event.SoGamePublishRSVideoCancelEvent;
import app.sogame.download2.SoGameManager;
import app.base.main.gamecenter.sogame.game.model.PublishInfo;
import app.core.main.game.sogame.TaskExecutor;
import app.main.host.game.sogame.record.VideoRecordService.RecordingManager;
import app.main.host.game.common.ClickGuard;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import ztgame.engine.GameCallback;
import app.outline.text.builder.support.OutlinedLogs;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频录制的bridge.
 *
 */

public class ZtGameVideoRecordBridge extends ZtGameBridgeBase {
    private static final String TAG = "ZtGameVideoRecordBridge";

    /**
     * 正在发表视频的回调，key为kwaiGameId。
     * 用ConcurrentHashMap防止并发。
     */
    public ConcurrentHashMap<String, GameCallback> publishCallbacks = new ConcurrentHashMap<>(2);

    public ZtGameVideoRecordBridge() {

    }

    @Override
    public void register() {
        // Subscribes this bridge to EventBus so the two onEvent handlers receive publish results;
        // without it, a stored publish callback is never answered.
        EventBusHelper.register(this);
    }

    @Override
    public boolean isSupported(String method, String params) {
        boolean support = false;
        // Java's switch on a String throws NullPointerException for a null method, so callers must
        // pass a non-null name; unknown names fall through and return false.
        switch (method) {
            case "KwaiGame.createMediaRecorder":
            case "MediaRecorder.start":
            case "MediaRecorder.resume":
            case "MediaRecorder.pause":
            case "MediaRecorder.stop":
            case "MediaRecorder.destroy":
            case "MediaRecorder.onError":
            case "KwaiGame.publishVideo":
            case "MediaRecorder.support":
                support = true;
                break;
        }
        return support;
    }

    @Override
    public void handleBridgeCall(final BridgeMessage message) {
        switch (message.method) {
            case "MediaRecorder.support":
                // The support query runs on TaskExecutor, which takes this bridge and the message,
                // so this call returns without waiting for an answer.
                TaskExecutor.execute(new RecordSupportTask(this, message));
                break;
            case "KwaiGame.createMediaRecorder":
                handlerRecordCreate(message);
                break;
            case "MediaRecorder.start":
                handlerRecordStart(message);
                break;
            case "MediaRecorder.resume":
                handlerRecordResume(message);
                break;
            case "MediaRecorder.pause":
                handlerRecordPause(message);
                break;
            case "MediaRecorder.stop":
                handlerRecordStop(message);
                break;
            case "MediaRecorder.destroy":
                handlerRecordDestory(message);
                break;
            case "MediaRecorder.onError":
                handlerRecordError(message);
                break;
            case "KwaiGame.publishVideo":
                // A second publish within 2000 ms gets code 0 at once and starts nothing; the
                // codes used in this class are 0 for throttled, 1 for published and -10018 for
                // failure or cancel.
                if (ClickGuard.isTooFrequent(2000L)) {
                    ParamsBuilder params = new ParamsBuilder();
                    params.values.put("code", 0);
                    message.callback.onResult(params.build());
                    return;
                }

                JSONArray path = null;
                try {
                    JSONObject json = new JSONObject(message.params);
                    final String mouldId = json.optString("mouldId");
                    JSONArray normal = json.optJSONArray("request");
                    if (normal != null && normal.length() > 0) {
                        path = new JSONArray();
                        // Only Integer entries are mapped to paths; other entries are skipped, so
                        // a request of [0, "x", 2] yields two paths, for clips 0 and 2 of this
                        // game.
                        for (int i = 0; i < normal.length(); i++) {
                            if (normal.get(i) instanceof Integer) {
                                String str = RecordingManager.INSTANCE.getRecordPath(message.gameEngine.getGameId(), normal.getInt(i));
                                path.put(str);
                                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "path i=" + str);
                            }
                        }
                    }
                    final GameCallback callback = message.callback;
                    // If "request" is missing or empty, path stays null and no publish task is
                    // started.
                    if (path != null) {
                        final JSONArray finalPath = path;
                        TaskExecutor.execute(new PublishVideoAsyncTask(this, mouldId, finalPath, callback));
                    }
                } catch (Exception e) {
                    // On a parse or lookup failure the error is logged and the callback gets the
                    // failure code.
                    OutlinedLogs.logExceptionGame(e, new StringBuilder("params e="), Logger.LogLevel.ERROR, TAG);
                    // Catches JSON parsing errors and failures in the path lookup alike; in both
                    // cases the game gets -10018 at once.
                    ParamsBuilder errorParams = new ParamsBuilder();
                    errorParams.values.put("code", -10018);
                    message.callback.onResult(errorParams.build());
                }
                // Logged after both the success and the error branch.
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "params=" + message.params);
                break;
            default:
                break;
        }
    }

    /**
     * 调用原有的视频发表页面。
     */
    public void publishVideo(final PublishInfo publishInfo, JSONArray path, final GameCallback callback) {
        // The extras carry the path array, both game ids and the mould description from
        // PublishInfo, serialized as one JSON string for the broadcast.
        JSONObject intentExtra = new JSONObject();
        try {
            intentExtra.put("videoPath", path);
            intentExtra.put("gameId", gameEngine.getGameId());
            intentExtra.put("kwaiGameId", publishInfo.kwaiGameId);
            intentExtra.put("mouldDesc", publishInfo.mouldDesc);
            gameEngine.sendBroadcast("com.yxcorp.gifmaker.intent.TELLEFEN_PUBLISH", intentExtra.toString());
            // The callback is stored only when kwaiGameId is non-empty; otherwise no event handler
            // can find it and the game gets no result. A second publish with the same kwaiGameId
            // replaces the earlier callback.
            if (!StringUtils2.isEmpty(publishInfo.kwaiGameId)) {
                publishCallbacks.put(publishInfo.kwaiGameId, callback);
            }
            reportShareEvent();
        } catch (Exception e) {
            OutlinedLogs.logExceptionGame(e, new StringBuilder("publishVideo e="), Logger.LogLevel.ERROR, TAG);
        }
    }

    /**
     * 异步执行发视频。
     */
    public void publishVideoAsync(String mouldId, final JSONArray path, final GameCallback callback) {
        // The PublishInfo lookup runs on the caller's thread. Only the publish step itself is
        // handed to ThreadUtils, so this method should be called off the main thread, as
        // PublishVideoAsyncTask does.
        PublishInfo publishInfo = SoGameManager.getInstance().getPublishInfo(1, 1, gameEngine.getGameId(), mouldId);
        ThreadUtils.execute(new PublishVideoTask(this, publishInfo, path, callback));
    }

    /**
     * Each recorder handler below only logs its name; none reads the message or answers its
     * callback.
     */
    private void handlerRecordStop(BridgeMessage message) {
        Logger.log(TAG, " handlerRecordStop ");
    }

    private void handlerRecordDestory(BridgeMessage message) {
        Logger.log(TAG, " handlerRecordDestory ");
    }

    private void handlerRecordError(BridgeMessage message) {

        Logger.log(TAG, " handlerRecordError ");
    }

    private void handlerRecordPause(BridgeMessage message) {
        Logger.log(TAG, " handlerRecordPause ");
    }

    private void handlerRecordResume(BridgeMessage message) {
        Logger.log(TAG, " handlerRecordResume ");
    }

    private void handlerRecordCreate(BridgeMessage message) {
        Logger.log(TAG, " handlerRecordCreate ");
    }

    private void handlerRecordStart(BridgeMessage message) {
        Logger.log(TAG, " handlerRecordStart ");
    }

    /**
     * Logs the share attempt with game_id, a fixed mode of "2" and the home tab taken from
     * SoGameManager. Null values become empty strings, and a failure is logged but never thrown.
     */
    public final void reportShareEvent() {
        try {
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            String gameId = gameEngine.getGameId();
            paramsBuilder.values.put("game_id", StringUtils2.nullToEmpty(gameId));
            paramsBuilder.values.put("mode", StringUtils2.nullToEmpty("2"));
            String from = SoGameManager.getInstance().fromTab;
            paramsBuilder.values.put("from", StringUtils2.nullToEmpty(from));
            WhoSpyUserRoleEnum.logCustomEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_SHARE", paramsBuilder.build());
        } catch (Exception e) {
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * 发表视频失败的时候，会收到这个消息。
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(SoGamePublishRSVideoCancelEvent event) {
        // With ThreadMode.ASYNC, EventBus runs this on a background thread. publishCallbacks is a
        // ConcurrentHashMap so this handler and publishVideo can touch it at the same time.
        if (event == null) {
            return;
        }
        // Events for another game are ignored, so several bridge instances can share the bus.
        if (!StringUtils2.equals(gameEngine.getGameId(), event.gameId)) {
            return;
        }
        GameCallback backCall = publishCallbacks.get(event.kwaiGameId);
        ZtGameEngineLog.log(Logger.LogLevel.WARN, TAG, " 收到cancel 事件，是否有注册listener " + backCall);
        if (backCall != null) {
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            // A cancelled or failed publish is reported to the game with the same -10018 code used
            // for bad parameters.
            paramsBuilder.values.put("code", -10018);
            backCall.onResult(paramsBuilder.build());
            // Removing the entry ensures that a later duplicate event finds nothing and does not
            // call the callback twice.
            publishCallbacks.remove(event.kwaiGameId);
            ZtGameEngineLog.log(Logger.LogLevel.WARN, TAG, "SoGamePublishRSVideoCancelEvent 回调成功 ");
        } else {
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "ZtGamePublishRSVideoEvent id=" + event.kwaiGameId);
        }
        if (publishCallbacks.isEmpty()) {
            EventBusHelper.register(this);
        }
    }

    /**
     * 发表视频成功的时候，会收到这个消息。
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ZtGamePublishRSVideoEvent event) {
        if (event == null) {
            return;
        }
        ZtGameEngineLog.log(Logger.LogLevel.WARN, TAG, " 收到ZtGamePublishRSVideoEvent" + event.kwaiGameId);
        // Unlike the cancel handler, this one logs the kwaiGameId before checking the game id.
        if (!StringUtils2.equals(gameEngine.getGameId(), event.gameId)) {
            return;
        }
        GameCallback backCall = publishCallbacks.get(event.kwaiGameId);
        ZtGameEngineLog.log(Logger.LogLevel.WARN, TAG, " 是否有注册listener " + backCall);
        if (backCall != null) {
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            // Code 1 tells the game its video was published; only after that is the result event
            // logged, with is_success set to 1.
            paramsBuilder.values.put("code", 1);
            backCall.onResult(paramsBuilder.build());
            publishCallbacks.remove(event.kwaiGameId);
            ZtGameEngineLog.log(Logger.LogLevel.WARN, TAG, "收到ZtGamePublishRSVideoEvent 回调成功 ");

            try {
                ParamsBuilder resultParams = new ParamsBuilder();
                String gameId = gameEngine.getGameId();
                resultParams.values.put("game_id", StringUtils2.nullToEmpty(gameId));
                resultParams.values.put("mode", StringUtils2.nullToEmpty("2"));
                String from = SoGameManager.getInstance().fromTab;
                resultParams.values.put("from", StringUtils2.nullToEmpty(from));
                resultParams.values.put("is_success", 1);
                WhoSpyUserRoleEnum.logCustomEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_SHARE_RESULT", resultParams.build());
            } catch (Exception e) {
                ZtGameEngineLog.log(Logger.LogLevel.ERROR, TAG, e.getMessage());
            }
        } else {
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "ZtGamePublishRSVideoEvent id=" + event.kwaiGameId);
        }
        // Runs after every event for this game, whether or not a callback matched.
        if (publishCallbacks.isEmpty()) {
            EventBusHelper.register(this);
        }
    }
}
