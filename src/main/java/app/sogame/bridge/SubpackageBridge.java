/*
 * Serves a game's KwaiGame.loadSubpackage calls by looking up package metadata copied from the
 * cached GameInfo and running a SubpackageLoadTask on TaskExecutor. attachGame has to run first,
 * because it sets gameEngine, subscribes to the event bus and fills subpackageMap. Download status
 * and progress events from the bus become onSuccess, onFail and onProgress events sent to the
 * game. Lookup failures go back through the call's own callback via reportError.
 */
package app.sogame.bridge;

import com.example.debugcontrol.SoGameDebugControlData;
import com.example.debugcontrol.SoGameDebugControlUtils;
import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import app.game.subpackage.download.SubPackageDownloader;
import app.post.EventBusHelper;
import app.runtime.AppConfig;
import app.sogame.download.model.DownloadTask2;
import app.sogame.download.event.DownloadProgressEvent2;
import app.game.subpackage.download.event.DownloadStatusEvent;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.GameInfo;
import app.sogame.download2.model.PackageInfo2;
import app.core.main.game.sogame.BridgeLogger;
import app.main.host.gamecenter.sogame.SoGameUtils;
import app.core.main.game.sogame.TaskExecutor;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import ztgame.engine.GameCallback;
import app.platform.game.engine.core.GameInstance;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SubpackageBridge extends ZtGameBridgeBase {

    /**
     * Maps a package name to its metadata. It starts empty, and attachGame replaces it with a
     * HashMap copy of the cached subPackageInfo, so later additions to the cache do not appear
     * here.
     */
    public Map<String, PackageInfo2> subpackageMap = new HashMap<>();



    public SubpackageBridge() {
    }

    @Override
    public void register() {
        // Only unsubscribes; attachGame is where the bridge subscribes to the bus.
        EventBusHelper.unregister(this);
    }

    /**
     * Replies through the callback with a code plus errorMsg when one is given. For example, code
     * 0 and "subpackage foo not exists" give {"code":0,"errorMsg":"subpackage foo not exists"}. A
     * null callback skips everything, including the failure log.
     */
    public void reportError(int code, String errorMsg, GameCallback callback) {
        if (callback != null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("code", code);
                if (!StringUtils2.isEmpty(errorMsg)) {
                    jo.put("errorMsg", errorMsg);
                }
            } catch (Exception e) {
                ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubpackageSupport", e.getMessage());
            }
            callback.onResult(jo.toString());
            BridgeLogger.logFailure("", errorMsg);
        }
    }

    @Override
    public void handleBridgeCall(BridgeMessage data) {
        switch (data.method) {
            case "KwaiGame.loadSubpackage":
                try {
                    // Bad params JSON throws and is logged. A missing name gives an empty string
                    // from optString, which loadSubpackage ignores.
                    JSONObject arg = new JSONObject(data.params);
                    String packageName = arg.optString("name");
                    loadSubpackage(packageName, data.callback);
                    SoGameDebugControlUtils.addData(AppConfig.getApplication(), new SoGameDebugControlData("Info", "分包相关", "子包开始下载 包名：" + packageName));
                } catch (Exception e) {
                    ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubpackageSupport", e.getMessage());
                }
            // The case falls through into default, which only returns.
            default:
                return;
        }
    }

    @Override
    public void attachGame(GameInstance callback) {
        gameEngine = callback;
        EventBusHelper.register(this);
        // gameEngine must be non-null here. Its game id selects the cached GameInfo, and a missing
        // entry keeps the current map.
        GameInfo info = GameInfoCache.getInstance().get(gameEngine.getGameId());
        if(info != null && info.subPackageInfo != null) {
            subpackageMap = new HashMap<>(info.subPackageInfo);
        }
    }

    public final void loadSubpackage(final String packageName, final GameCallback callback) {

        // An empty name returns without calling the callback, so the game gets no reply.
        if (StringUtils2.isEmpty(packageName)) {
            return;
        }
        // A name mapped to null and an absent name both reply with code 0 through reportError.
        if (subpackageMap.containsKey(packageName)) {

            PackageInfo2 packageInfo = subpackageMap.get(packageName);
            if (packageInfo != null) {

                // The task runs on TaskExecutor and gets this bridge, the resource URL, the MD5,
                // the callback and the name.
                TaskExecutor.execute(new SubpackageLoadTask(this, packageInfo.resourceUrl, packageInfo.md5, callback, packageName));
                return;
            }
            reportError(0, "subpackage " + packageName + " not exists", callback);
            return;
        }
        reportError(0, "subpackage " + packageName + " not exists", callback);
    }

    @Override
    public boolean isSupported(String id, String value) {
        return "KwaiGame.loadSubpackage".equals(id);
    }

    /**
     * Reports success to the game as an onSuccess event carrying name and path, not through the
     * per-call callback.
     */
    public void sendSuccess(String packageName, String path) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("name", packageName);
            jo.put("path", path);
        } catch (Exception e) {
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubpackageSupport", e.getMessage());
        }
        gameEngine.sendEvent("KwaiGame.loadSubpackage.onSuccess", jo.toString(), String.valueOf(System.currentTimeMillis()), false, null);
        BridgeLogger.logSuccess(packageName);
    }


    /**
     * Delivered on a background thread. Only failed tasks and tasks with status 8 get past these
     * checks; every other event returns early.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DownloadStatusEvent event) {
        if (event == null) {
            return;
        }
        if (!event.isFailed()) {
            if (!(event.task != null && 8 == event.task.status)) {
                return;
            }
        }
        JSONObject jo = new JSONObject();
        String packageName = "";
        if (event.task != null) {
            try {
                // Name and path are parsed from the task's extra JSON. A parse failure is
                // swallowed and leaves the value an empty string.
                packageName = SubPackageDownloader.getInstance().parseName(new JSONObject(event.task.extra));
            } catch (Exception ignore) {
            }
        }
        String errorMsg = event.task == null ? "" : event.task.errorMessage;
        try {
            jo.put("name", packageName);
            if (event.isFailed()) {
                jo.put("code", -1);
                jo.put("errorMsg", errorMsg);
            } else {

                String path = "";
                if (event.task != null) {
                    try {
                        path = SubPackageDownloader.getInstance().parsePath(new JSONObject(event.task.extra));
                    } catch (Exception ignore) {
                    }
                }
                jo.put("path", path);
            }
        } catch (Exception e) {
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubpackageSupport", e.getMessage());
        }
        // A failure sends onFail with code -1 and errorMsg, and a success sends onSuccess with
        // path. Both carry the package name.
        gameEngine.sendEvent(event.isFailed() ? "KwaiGame.loadSubpackage.onFail" : "KwaiGame.loadSubpackage.onSuccess",
                jo.toString(), String.valueOf(System.currentTimeMillis()), false, null);
        // The status 8 test repeats the filter above, so every event that did not fail logs
        // success here.
        if (event.isFailed()) {
            BridgeLogger.logFailure(packageName, errorMsg);
        } else if (event.task != null && 8 == event.task.status) {
            BridgeLogger.logSuccess(packageName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressEvent2 event) {
        // A null task is ignored, and tasks whose URL is not a subpackage URL are skipped.
        if (event.task != null) {
            if (!SoGameUtils.isSubpackageUrl(event.task.url)) {
                return;
            }
            DownloadTask2 task = event.task;
            long downloadedSizeKb = event.downloadedSize;
            long totalSizeKb = event.totalSize;
            String pkgName = "";
            try {
                pkgName = SubPackageDownloader.getInstance().parseName(new JSONObject(task.extra));
            } catch (Exception e) {
                ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubpackageSupport", e.getMessage());
            }
            // Whole percent by integer division in long arithmetic: 512 of 2048 gives 51200 / 2048
            // = 25. A total of zero or less gives 0.
            int progress = totalSizeKb > 0 ? (int) (downloadedSizeKb * 100 / totalSizeKb) : 0;
            JSONObject jo = new JSONObject();
            try {
                jo.put("name", pkgName);
                jo.put("progress", progress);
                jo.put("downloadedSize", downloadedSizeKb);
                jo.put("totalSize", totalSizeKb);
            } catch (Exception e) {
                ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubpackageSupport", e.getMessage());
            }
            gameEngine.sendEvent("KwaiGame.loadSubpackage.onProgress", jo.toString(), String.valueOf(System.currentTimeMillis()), false, null);
        }
    }
}
