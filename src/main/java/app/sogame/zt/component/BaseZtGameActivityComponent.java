/*
 * Base class for components attached to a game activity. It holds state that every component
 * shares: the activity, its container, the game engine and the launch option. All lifecycle and
 * callback hooks are empty defaults for subclasses to override. The helpers all go through
 * gameEngine, so it must be set before any of them is called. They read values from the
 * launch-option JSON in the engine's GameInfo, or send messages to the main process in one of
 * three ways: on a task executor, blocking on a latch, or fire-and-forget.
 */
package app.sogame.zt.component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import app.core.utility.Logger;
import app.game.subpackage.download.ZtGameLaunchOption;
import app.game.subpackage.download.event.AdEvent;
import app.helper.CommonHelper;
import ztgame.engine.GameCallback;
import game.engine.sdk.client.api.GameEvent;
import game.engine.sdk.client.api.engine.GameEngine;
import game.engine.sdk.client.api.model.GameInfo;
import app.core.main.game.sogame.EventSerializer;
import app.core.main.game.sogame.TaskExecutor;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public abstract class BaseZtGameActivityComponent {

    public String url;
    public Activity activity;
    public FrameLayout gameContainer;

    public GameEngine gameEngine;
    public ZtGameLaunchOption launchOption;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 处理平台回调
     */
    public void onGameEvent(int action, GameEvent value) {
    }

    /**
     * 处理游戏SDK 回调
     */
    public void handleAction(String action, String value, GameCallback callback) {}

    /**
     * 发送APP 回调
     */
    public void postAction(String action, String value, GameCallback callback) {
        // Hands the work to a PostActionTask on TaskExecutor and returns at once, so the caller
        // never waits for the result.
        TaskExecutor.execute(new PostActionTask(this, action, value, callback));
    }

    /**
     * Returns "" if there is no GameInfo or the JSON cannot be parsed. getString also throws when
     * the key is missing, and that is caught and logged too. For example, {"from":"feed"} asked
     * for "gameid" gives "".
     */
    public String getLaunchOptionParam(String paramName) {
        try {
            GameInfo info = gameEngine.getGameInfo();
            if (info == null) {
                return "";
            }

            JSONObject jsonObject = new JSONObject(info.launchOptionJson);
            String opt = jsonObject.getString(paramName);
            return opt;
        } catch (Exception e) {
            CommonHelper.logThrowableWithLevel(e, CommonHelper.newBuilderFromString("getParamsFromLaunchOption e="), Logger.Level.ERROR, "BaseZtGameActivityCompo");
        }
        return "";
    }

    /**
     * 从启动参数中读取 gameid 和 from
     */
    public HashMap<String, Object> getLaunchParams() {
        // opt returns null for a missing key, so the map can hold "game_id" or "from" with null
        // values. If there is no GameInfo or the JSON fails to parse, the map is empty.
        HashMap<String, Object> params = new HashMap<>();
        try {
            GameInfo info = gameEngine.getGameInfo();
            if (info == null) {
                return params;
            }

            JSONObject jsonObject = new JSONObject(info.launchOptionJson);

            // The JSON key "gameid" is stored under the map key "game_id".
            Object gameid = jsonObject.opt("gameid");
            params.put("game_id", gameid);

            Object from = jsonObject.opt("from");
            params.put("from", from);

        } catch (Exception e) {
            CommonHelper.logThrowableWithLevel(e, CommonHelper.newBuilderFromString("getParamsFromLaunchOption e="), Logger.Level.ERROR, "BaseZtGameActivityCompo");
        }
        return params;
    }


    public void onGameBegin() {}

    public void onGameStop() {}

    public void onGameExit() {}

    public void onGameAttach() {

    }

    public void onGameDetach() {

    }

    public void onGamePause() {

    }

    public void onGameResume() {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Returns "" for a null object, a missing key or a JSON null. Otherwise optString converts the
     * value, so the number 5 comes back as "5".
     */
    public String getJsonString(JSONObject json, String key) {
        if(json == null) {
            return "";
        }
        if(json.isNull(key)) {
            return "";
        }
        return json.optString(key);
    }

    /**
     * Blocks the calling thread until the engine calls onResult. The latch has no timeout. If the
     * wait is interrupted, whatever has been appended so far is returned, possibly "".
     */
    public String sendMessageToMainProcessBlocking(String action, String value) {
        final CountDownLatch latch = new CountDownLatch(1);
        final StringBuilder sb = new StringBuilder();
        gameEngine.sendMessageToMainProcess(action, value, CommonHelper.appendAndToString(new StringBuilder(), ""), new GameCallback() {
            @Override
            public void onResult(String result) {
                sb.append(result);
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (Exception e) {
            CommonHelper.reportThrowableBuilder(e, CommonHelper.newBuilderFromString("sendMessageToMainProcessByIPCBlock"), "BaseZtGameActivityCompo");
        }
        return sb.toString();
    }

    public void logAction(String eventName, String urlPackage, int status, HashMap<String, Object> params) {
        try {
            AdEvent event = new AdEvent(eventName, status, urlPackage, params);
            // Sends an "ActionLog" message with the current time as its third argument and no
            // callback. Any failure is only logged.
            gameEngine.sendMessageToMainProcess("ActionLog", EventSerializer.toJson(event), String.valueOf(System.currentTimeMillis()), null);
        } catch (Exception e) {
            ZtGameEngineLog.log(Logger.Level.ERROR, "BaseZtGameActivityCompo", e.getMessage());
        }

    }
}
