/*
 * Launches games in engine instances and relays game-end events to them, through one lazily
 * created singleton that registers itself on the event bus. launchGame first tries to bring an
 * existing recent-apps task for the game to the front, and otherwise calls startGame and starts
 * the result. startGame builds a launch config with a JSON launch option and initializes the
 * engine SDK with this object's listener. It then stores runtime params for the game id in a
 * static map, gets or creates the GameInstance and attaches callbacks. onEvent looks up the
 * instance by game id and sends it a close message.
 */
package app.game.subpackage.download;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameDelegate;
import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import kotlin.jvm.internal.Intrinsics;

import app.core.main.game.sogame.DownloadFileUtils;
import game.sogame.task.GameProcessRequest;
import game.sogame.task.TaskStackManager;
import app.sogame.download2.cache.GameEngineCache;
import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;
import app.core.main.gamecenter.play.playstation.event.GameEndEvent;
import app.core.main.gamecenter.play.playstation.model.GameLaunchInfo;
import app.post.EventBusHelper;
import app.core.utility.Logger;
import base.utility.StringUtil;
import app.view.util.AppUtils;
import app.helper.CommonHelper;
import app.platform.game.engine.core.EngineType;
import app.platform.game.engine.core.GameEngineListener;
import app.platform.game.engine.core.GameEngineSdk;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.GameLaunchConfig;
import app.platform.game.engine.core.GameRuntimeParams;
import app.platform.game.engine.core.manager.GameInstanceManager;
import app.runtime.AppConfig;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ZtPlayStationManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile ZtPlayStationManager instance;
    /**
     * Passed to the SDK's init on every startGame call.
     */
    public GameEngineListener engineListener;

    public ZtPlayStationManager() {
        this.engineListener = new EngineListener(this);
        // Registration lets onEvent receive GameEndEvent; each direct construction registers
        // another subscriber, whereas getInstance creates only one.
        EventBusHelper.register(this);
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static ZtPlayStationManager getInstance() {
        if (instance == null) {
            synchronized (ZtPlayStationManager.class) {
                if (instance == null) {
                    instance = new ZtPlayStationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for a null or empty id, and for an id with no registered instance in
     * GameInstanceManager.
     */
    public static boolean isEngineExist(String gameId) {
        if (StringUtil.isEmpty((CharSequence) gameId)) {
            return false;
        }
        if (GameInstanceManager.getInstance().getGameInstance(gameId) == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the instance without starting it, so the caller must call start(); returns null when
     * gameInfo is null or no engine could be found or created.
     */
    public GameInstance startGame(GameInfo gameInfo, GameLaunchInfo launchInfo, Uri uri, long gameProcessPeriodSecond) {
        GameInstance engine;
        if (gameInfo == null) {
            ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtPlayStationManager", "startKwaiGame but info is null");
            return null;
        }
        GameLaunchConfig config = new GameLaunchConfig();
        config.engineType = EngineType.KRT;
        config.encrypt = gameInfo.encrypt;
        config.gamePath = DownloadFileUtils.getGamePath(gameInfo);
        config.enabled = true;
        config.horizontalScreen = gameInfo.isHorizontalScreen;
        config.source = "gamecenter";
        config.gameId = gameInfo.gameId;
        // With a null launchInfo no JSON is built and config.launchOption is left unset.
        if (launchInfo != null) {
            JSONObject luanchJson = new JSONObject();
            try {
                luanchJson.put("extension", String.valueOf(launchInfo.extension));
                luanchJson.put("from", String.valueOf(launchInfo.from));
                luanchJson.put("gameid", gameInfo.gameId);
                luanchJson.put("appId", gameInfo.appId);
                // widgetParams is copied only when the query parameter is present and non-empty.
                if (uri != null && !StringUtil.isEmpty((CharSequence) AppUtils.safeQueryParam(uri, "widgetParams"))) {
                    luanchJson.put("widgetParams", AppUtils.safeQueryParam(uri, "widgetParams"));
                }
                luanchJson.put("gameVersion", gameInfo.gameVersion);
                // For engineOptions "autoTest:1;debugMode:true" this puts autoTest=true,
                // debugMode=true, chromeDebug=false and ignoreLoading=false.
                if (uri != null && !StringUtil.isEmpty((CharSequence) AppUtils.safeQueryParam(uri, "engineOptions"))) {
                    String engineOptions = AppUtils.safeQueryParam(uri, "engineOptions");
                    luanchJson.put("autoTest", parseBoolOption(engineOptions, "autoTest"));
                    luanchJson.put("chromeDebug", parseBoolOption(engineOptions, "chromeDebug"));
                    luanchJson.put("debugMode", parseBoolOption(engineOptions, "debugMode"));
                    luanchJson.put("ignoreLoading", parseBoolOption(engineOptions, "ignoreLoading"));
                }
            } catch (Exception e) {
                // A failing put is logged and the keys added before it are kept, because
                // launchOption is still set from the partial JSON below.
                ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtPlayStationManager", e.getMessage());
            }
            config.launchOption = luanchJson.toString();
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, "ZtPlayStationManager", "luanchOption 为:" + luanchJson.toString());
        }
        GameEngineSdk manager = GameEngineSdk.getInstance();
        EngineInitParams params = new EngineInitParams();
        manager.init(AppConfig.getApplication(), params, this.engineListener);
        GameEngineSdk sdk = GameEngineSdk.getInstance();
        // The delegate, log, reminder and bridge classes are set after init, on the same
        // singleton's config.
        GameEngineSdk.Config sdkConfig = sdk.config;
        sdkConfig.delegateClass = ZtGameDelegate.class;
        sdkConfig.logClass = ZtGameEngineLog.class;
        sdkConfig.reminderClass = MessageReminder.class;
        sdkConfig.bridgeClass = PlayStationBridge.class;
        EngineInfo engineInfo = GameEngineCache.getInstance().getEngineInfo(Integer.valueOf(gameInfo.engineType));
        GameRuntimeParams installParams = new GameRuntimeParams();
        // enginePath is filled only when the cache knows this engine type and its file exists on
        // disk; otherwise it keeps its default.
        if (engineInfo != null) {
            File soFile = DownloadFileUtils.getEngineFile(engineInfo);
            if (soFile != null && soFile.exists()) {
                installParams.enginePath = soFile.getAbsolutePath();
            }
        }
        installParams.gameName = gameInfo.gameName;
        // A non-positive maxAllocateMemoryMb, including zero, falls back to 50 MB.
        if (gameInfo.maxAllocateMemoryMb > 0) {
            installParams.maxMemoryMb = gameInfo.maxAllocateMemoryMb;
        } else {
            installParams.maxMemoryMb = 50;
        }
        // With no current user, or when containsCurrentUserId("0") is true, the engine receives an
        // empty user id.
        if (QCurrentUser.me() == null || CommonHelper.containsCurrentUserId("0")) {
            installParams.userId = "";
        } else {
            installParams.userId = QCurrentUser.me().getId();
        }
        // Stored in a static map keyed by game id before the instance is looked up or created, and
        // overwritten on each launch of the same id.
        GameEngineSdk.Config.runtimeParamsMap.put(gameInfo.gameId, installParams);
        GameInstance instance2 = GameInstanceManager.getInstance().getGameInstance(gameInfo.gameId);
        if (instance2 == null) {
            // No instance is registered for this id, so one is requested by the config's process
            // name; this needs the appContext that init sets.
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, "", "engine(" + gameInfo.gameId + ") not exist in engineManager,try to create.");
            GameEngineSdk engineSdk = GameEngineSdk.getInstance();
            String processName = config.getProcessName();
            Context appContext = engineSdk.appContext;
            if (appContext == null) {
                // A null appContext leaves engine null, so startGame returns null.
                Intrinsics.checkNotNullParameter("getGameEngineByProcessName() AppContext is null! maybe main process has been killed", "msg");
                engine = null;
            } else {
                engine = engineSdk.getGameEngineByProcessName(appContext, processName, "");
            }
        } else {
            engine = instance2;
        }
        if (engine != null) {
            // The callback receives this launch's info and config.
            engine.setCallback(new EngineStartCallback(this, launchInfo, config));
            // A process-tracking request is posted only for a positive period; launchGame passes
            // 0, so launches through it never post one.
            if (gameProcessPeriodSecond > 0) {
                TaskStackManager.getInstance().postTaskChange(new GameProcessRequest(engine.getProcessName(), 1, engine.getGameId(), engine.getProcessId(), new GameProcessCallback(this, engine), gameProcessPeriodSecond));
            }
        }
        return engine;
    }

    /**
     * On API 23 and above, if a recent task matches the game name, that task is brought to the
     * front instead of starting an engine. This happens when no instance is registered for the
     * game id, or when its process is not found running.
     */
    public void launchGame(GameInfo gameInfo, GameLaunchInfo launchInfo, Uri uri) {
        boolean hasLaunch = false;
        if (gameInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityManager acm = (ActivityManager) AppConfig.getApplication().getSystemService("activity");
            PackageManager pm = AppConfig.getApplication().getPackageManager();
            ActivityManager.AppTask runningTask = TaskStackManager.getInstance().findAppTask(acm, gameInfo.gameName);
            if (runningTask != null) {
                GameInstance game = GameInstanceManager.getInstance().getGameInstance(gameInfo.gameId);
                TaskStackManager taskStackManager = TaskStackManager.getInstance();
                Boolean isRunning = false;
                // isRunning is set only when the task's base activity, or the activity its base
                // intent resolves to, maps to a process suffix and a running process with that
                // suffix is found.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && acm != null && pm != null && runningTask.getTaskInfo() != null) {
                    try {
                        ComponentName componentName = runningTask.getTaskInfo().baseActivity;
                        if (componentName == null) {
                            Intent baseIntent = runningTask.getTaskInfo().baseIntent;
                            if (baseIntent != null) {
                                componentName = baseIntent.resolveActivity(pm);
                            }
                        }
                        if (componentName != null && !TextUtils.isEmpty(componentName.getClassName())) {
                            String processSuffix = taskStackManager.processSuffixByActivity.get(componentName.getClassName());
                            if (!TextUtils.isEmpty(processSuffix)) {
                                ActivityManager.RunningAppProcessInfo processInfo = taskStackManager.findProcessInfo(acm, processSuffix);
                                if (processInfo != null) {
                                    isRunning = true;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception leaves isRunning false, so the task is still moved to the
                        // front.
                        Logger.error("TelleFenTaskStackManager", ex.getMessage());
                    }
                }
                if (game == null || !isRunning.booleanValue()) {
                    runningTask.moveToFront();
                    hasLaunch = true;
                }
            }
        }
        // A task brought to the front ends the call here without creating or starting an engine.
        if (hasLaunch) {
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtPlayStationManager", "通过最近任务页启动了游戏,name:" + gameInfo.gameName);
            return;
        }
        // Passing 0 as the period skips the process-tracking request in startGame.
        GameInstance game2 = startGame(gameInfo, launchInfo, uri, 0L);
        if (game2 != null) {
            game2.start();
        } else {
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtPlayStationManager", "get engine fail");
        }
    }

    /**
     * Splits the options on ';' and each entry on ':', and compares keys without regard to case.
     * The first matching key decides: a value of "1" or "true" in any case gives true, and
     * anything else gives false. A key that never appears also gives false. For example,
     * "debugMode:TRUE;autoTest:0" gives true for debugMode and false for autoTest.
     */
    public final boolean parseBoolOption(String luanchOption, String name) {
        if (StringUtil.isEmpty((CharSequence) luanchOption) || StringUtil.isEmpty((CharSequence) name)) {
            return false;
        }
        String[] keyValues = luanchOption.split(";");
        if (keyValues != null && keyValues.length > 0) {
            for (String kv : keyValues) {
                String[] splitValues = kv.split(":");
                // Entries without exactly one colon, such as "flag" or "a:b:c", are skipped.
                if (splitValues != null && splitValues.length == 2) {
                    String tmpName = splitValues[0];
                    String tmpValue = splitValues[1];
                    if (name.equalsIgnoreCase(tmpName)) {
                        if ("1".equalsIgnoreCase(tmpValue) || "true".equalsIgnoreCase(tmpValue)) {
                            return true;
                        }
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * POSTING mode runs this handler on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameEndEvent event) {
        ZtGameEngineLog.log(Logger.LogLevel.DEBUG, "ZtPlayStationManager", "onEvent: PSActivityClosedEvent ");
        if (event == null) {
            return;
        }
        try {
            // Events with no game id, or with no registered instance for that id, are ignored.
            if (event.gameId == null) {
                return;
            }
            GameInstance game = GameInstanceManager.getInstance().getGameInstance(event.gameId);
            if (game == null) {
                return;
            }
            // The message id is the current time in milliseconds followed by "_MOVEBACK"; any
            // exception here is logged and not rethrown.
            game.sendMessage("Game.InFrom.Close.Guide", null, System.currentTimeMillis() + "_MOVEBACK", false, null);
        } catch (Exception ex) {
            CommonHelper.logExceptionGame(ex, new StringBuilder("onEvent: PSActivityClosedEvent ex "), Logger.LogLevel.ERROR, "ZtPlayStationManager");
        }
    }
}
