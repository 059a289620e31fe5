/*
 * Launches and runs mini games and relays their network traffic. Each start is routed from the
 * game's cached GameInfo to one of several paths: a native link-mic page, a creator-engine launch,
 * a cocos activity in the separate ":tellefen" process, or the resource download page. It also
 * stores and reads key-value data and logs launch, duration and share stats. State lives in public
 * fields of the shared singleton: gameActive and currentGameId track the running cocos game,
 * pendingStartEvent holds a start request until the cocos activity opens, and eventGameId plus the
 * two progress fields drive loading progress events. Once the instance is registered on the
 * EventBus, a GameStartRequest records the target game and start time, and later list-update
 * events turn its download status into one combined progress value.
 */
package app.playstation.delegate;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.ztgame.hall.nano.ZtGameOp;
import com.yxcorp.gifshow.gamecenter.sogame.combus.kvt.db.SoGameKvtDataObjDao;
import com.yxcorp.gifshow.gamecenter.sogame.game.activity.SoGameResDownloadActivity;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGamePushCancelLoadEvent;
import com.yxcorp.gifshow.gamecenter.sogame.game.event.SoGameRoomDissolvedEvent;
import com.yxcorp.gifshow.gamecenter.sogame.home.SoGameNewListActivity;
import com.yxcorp.gifshow.gamecenter.sogame.kwailink.KwaiLinkPackProcessException;
import com.yxcorp.gifshow.gamecenter.sogame.linkmic.enums.LinkMicTargetTypeEnum;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess.DrawGuessActivity;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.TextWhoSpyActivity;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.VoiceWhoSpyActivity;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;
import com.yxcorp.gifshow.gamecenter.sogame.playstation.cocos.CocosPreLoadService;
import com.yxcorp.gifshow.gamecenter.sogame.playstation.cocos.SoGameCocosActivity;
import com.yxcorp.gifshow.mini.MiniPlugin;
import com.yxcorp.gifshow.plugin.NearbyWirePlugin;

import app.post.ParamsBuilder;
import app.core.main.game.sogame.DownloadFileUtils;
import app.core.main.game.sogame.EventSerializer;
import app.core.main.game.sogame.SoGameLinkClient;
import app.core.main.game.sogame.TaskExecutor;
import app.core.main.gamecenter.play.linkmic.LinkMicManager;
import app.core.main.game.sogame.ui.room.LinkMicClosedEvent;
import app.sogame.event.binder.SoGameEventBinder;
import app.main.core.gamecenter.sogame.playstation.event.GameActionEvent;
import app.core.main.gamecenter.play.playstation.model.GameLaunchInfo;
import app.core.main.gamecenter.play.playstation.model.GameShareEvent;
import app.core.main.gamecenter.play.playstation.model.KvtItem;
import app.core.main.gamecenter.play.playstation.model.PsGameStartEvent;
import app.core.main.gamecenter.play.playstation.event.GameEndEvent;
import app.main.core.gamecenter.sogame.playstation.event.GameErrorEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GameFileInfo;
import app.main.core.gamecenter.sogame.playstation.event.GameProgressEvent;
import app.core.main.gamecenter.play.playstation.event.GameStartRequest;
import app.main.core.gamecenter.sogame.playstation.event.GameStateEvent;
import app.main.core.gamecenter.sogame.playstation.event.KillGameEvent;
import app.main.core.gamecenter.sogame.playstation.event.KvtChangedEvent;
import app.core.main.gamecenter.play.playstation.event.MainProcessAliveEvent;
import app.core.main.gamecenter.play.trace.LaunchTrace;
import app.base.main.gamecenter.sogame.common.net.ApiResponse;
import app.core.main.gamecenter.play.common.download.GameFileDownloader;
import app.core.main.gamecenter.play.common.kvt.model.KvtDataObject;
import app.core.main.gamecenter.play.common.kvt.db.KvtDbHelper;
import game.sogame.task.GameProcessRequest;
import game.sogame.task.TaskStackManager;
import app.game.subpackage.download.ZtPlayStationManager;
import app.core.main.gamecenter.play.video.VideoCacheManager;
import app.sogame.download2.ClearGameTask;
import app.sogame.download2.GameLaunchTask;
import app.sogame.download2.SoGameDownloadManager;
import app.sogame.download2.SoGameManager;
import app.base.main.gamecenter.sogame.game.api.GameInfoProvider;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;
import app.core.main.gamecenter.play.manager.event.GameDownloadEvent;
import app.core.main.gamecenter.play.manager.event.GameListRefreshEvent;
import app.sogame.download2.event.GameListUpdateEvent;
import app.core.main.message.game.event.ResponseEvent;
import app.core.main.message.game.event.ResponseMessage;
import app.core.main.message.game.event.GameResumeEvent;
import app.core.main.message.game.event.GameStopEvent;
import app.view.util.AppUtils;
import app.core.utility.Logger;
import base.utility.StringUtil;
import app.utility.ThreadUtils;
import app.availability.PluginManager;
import app.ext.link.signal.packet.LinkPacket;
import app.base.text.common.util.Md5Utils;
import app.runtime.AppConfig;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.manager.GameInstanceManager;
import app.helper.CommonHelper;
import app.mini.helper.MiniGameHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * Static methods use no instance state and need no singleton; instance methods read and update the
 * fields below, which any caller may also change directly.
 */
public class PlayStationManager {
    /**
     * Created eagerly when the class loads; every instance field below lives on this one object.
     */
    public static PlayStationManager instance = new PlayStationManager();

    /**
     * True while a cocos session counts as running; startGame reads it with currentGameId to
     * decide whether another game must be killed before a new start.
     */
    public boolean gameActive = false;
    /**
     * Set by startGameSession and onPingRequest and reset to null by setGameRunning(false); resume
     * and stop events in onGameAction carry this id, not the event's own id.
     */
    public String currentGameId = null;
    /**
     * Set by onEvent(GameStartRequest) only when the game's info is cached, handed to the cocos
     * activity by startCocosActivity and then cleared.
     */
    public GameStartRequest pendingStartEvent;
    /**
     * The list-update handler returns early while this is empty. The start-request handler sets
     * it to the requested game id.
     */
    public String eventGameId;
    /**
     * Resource download percentage for eventGameId, 0 to 100, weighted 70% in updateLoadProgress.
     */
    public int resourceProgress = 0;
    /**
     * Engine download percentage for eventGameId's engine type, weighted 30% in
     * updateLoadProgress.
     */
    public int engineProgress = 0;
    /**
     * elapsedRealtime of the last GameStartRequest, or -1 when unset; reportLaunchDuration
     * measures from it and then resets it.
     */
    public long gameStartTime = -1;
    /**
     * elapsedRealtime of the last direct creator-engine start in startGame, or -1 when unset.
     */
    public long directStartTime = -1;

    public LaunchTask launchTask;

    /**
     * Matched with startsWith, so a full command such as "Network.LeaveReq.room.game" also counts
     * and its failures raise neither a cancel-load nor a room-dissolved event.
     */
    public static final Set<String> noCancelCommands = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("Network.LeaveReq",
            "FaceDance.EndGameReq", "FaceDance.HeartBeatsReq")));

    /**
     * Expects a preceding start request to have set pendingStartEvent; because the field is
     * cleared afterwards, a second call without a new request passes null.
     */
    public void startCocosActivity(){
        Logger.error("PlayStationManager","startCocosActivity");
        SoGameCocosActivity.start(pendingStartEvent);
        pendingStartEvent = null;
    }

    public void preloadResources(GameShareEvent event){
        // Nothing is scheduled for a null event or an empty game id.
        if (event == null || TextUtils.isEmpty(event.gameId)) {
            return;
        }
        String []paths = null;
        // paths stays null for a null or empty videoId array, so the share callback then never
        // runs.
        if (event.videoId != null && event.videoId.length > 0) {
            paths = new String [event.videoId.length];
            for (int i = 0; i < paths.length; i++) {
                String path = VideoCacheManager.Holder.INSTANCE.getVideoPath(event.gameId, event.videoId[i]);
                paths[i] = path;
                Logger.debug("PlayStationManager", "path i=" + path);
            }
        }
        if (paths != null) {
            // Runs on the task executor with this manager and the original event.
            TaskExecutor.execute(new GameShareCallback(this, event));
        }
    }

    /**
     * sendSyncWithTimeout hands back the reply directly, so this method waits for it and should
     * not run on the main thread.
     */
    public static void sendGamePacketAsync(final String cmd, final byte[] data) {
        LinkPacket packet = new LinkPacket();
        packet.command = "ZtGame.Game.Data";
        // cmd is split on dots: part 1 is the sub-command, part 2 the room id, part 3 the game id,
        // and part 0 is not sent; e.g. "Game.Move.r1.g7" gives subCommand "Move", roomId "r1",
        // gameId "g7".
        final String [] cmdArys = cmd.split("\\.");
        Logger.debug("PlayStationManager","sendGamePacketAsync starts cmdArys.len=" + cmdArys.length);
        ZtGameOp.GameDataRequest req = new ZtGameOp.GameDataRequest();
        if (cmdArys.length > 1) {
            req.subCommand = cmdArys[1];
            Logger.debug("PlayStationManager","sendGamePacketAsync subCommand=" + cmdArys[1]);
        }
        if (cmdArys.length > 2) {
            req.roomId = cmdArys[2];
        }
        if (cmdArys.length > 3) {
            req.gameId = cmdArys[3];
        }
        req.payload = data;
        // The request travels as protobuf nano bytes under the fixed "ZtGame.Game.Data" command,
        // whatever cmd was.
        packet.data = MessageNano.toByteArray(req);
        long start = System.currentTimeMillis();
        LinkPacket result = SoGameLinkClient.getInstance().sendSyncWithTimeout(packet, 10000, 15000);
        // Half the measured round trip serves as a one-way delay; e.g. 240 ms elapsed gives 120.
        long since = (System.currentTimeMillis() - start)/2;
        if (result != null) {
            Logger.debug("PlayStationManager","sendGamePacketAsync result.cmd=" + result.command + ", seq=" + result.seqNo);
        }
        try {
            ZtGameOp.GameDataResponse response = DownloadFileUtils.parseResponse(result, ZtGameOp.GameDataResponse.class);
            // The delay is appended to the reply's sub-command, so the delegate receives e.g.
            // "Move.120".
            String cmdWithDelay = response.subCommand + "." + since;
            Logger.debug("PlayStationManager","sendGamePacketAsync onSuccess cmd=" + cmdWithDelay);
            // The reply goes to the current delegate with the game id and room id taken from parts
            // 3 and 2 of cmd.
            SoGameEventBinder.getInstance().currentDelegate().sendData(cmdWithDelay, cmdArys[3], cmdArys[2], response.payload);
        } catch (KwaiLinkPackProcessException pe) {
            Logger.trace("PlayStationManager",pe.toString());
            // cancel loading unless the failed command is one of the leave/end requests
            if (60002 == pe.getErrorCode()) {
                boolean skip = false;
                for (String command : noCancelCommands) {
                    if (cmd.startsWith(command)) {
                        skip = true;
                        break;
                    }
                }
                if (!skip) {
                    // The event carries the game id, the room id and an empty third value, in the
                    // same order as the sendData call.
                    SoGamePushCancelLoadEvent event = new SoGamePushCancelLoadEvent(cmdArys[3], cmdArys[2], "");
                    EventBus.getDefault().post(event);
                }
            }
            // the game room was dissolved
            if (71001 == pe.getErrorCode()) {
                boolean skip = false;
                for (String command : noCancelCommands) {
                    if (cmd.startsWith(command)) {
                        skip = true;
                        break;
                    }
                }
                if (!skip) {
                    Logger.debug("PlayStationManager","ERROR_CODE_ROOM_DISSOLVED");
                    // Same arguments as the cancel-load event; the two error codes are handled
                    // independently and share the same skip rule.
                    SoGameRoomDissolvedEvent event = new SoGameRoomDissolvedEvent(cmdArys[3], cmdArys[2], "");
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    /**
     * Unlike sendGamePacketAsync, the bytes are sent raw under the command in cmdParts[1], with no
     * protobuf wrapper and no delay suffix.
     */
    public static void sendNativeNetworkAsync(final String [] cmdParts, final byte [] data) {
        LinkPacket packet = new LinkPacket();
        packet.command = cmdParts[1];
        packet.data = data;
        LinkPacket result = SoGameLinkClient.getInstance().sendSyncWithTimeout(packet, 10000, 15000);
        // A null reply produces no event at all, so callers hear nothing on that outcome.
        if (result != null) {
            Logger.debug("PlayStationManager","sendNativeNetworkAsync result.cmd=" + result.command + ", seq=" + result.seqNo);
            // The room id comes from cmdParts[2] when present and is "" otherwise.
            String roomId = "";
            if (cmdParts.length > 2) {
                roomId = cmdParts[2];
            }
            // Error code 0 forwards the reply payload to the event binder; any other code posts a
            // GameErrorEvent with the server's code and message.
            if (result.errorCode == 0) {
                SoGameEventBinder.getInstance().sendPayload(cmdParts[1], roomId, result.data);
            } else {
                EventBus.getDefault().post(new GameErrorEvent(cmdParts[1], roomId, result.errorCode, result.errorMsg));
            }
        }
    }

    public static void saveKvtData(final KvtItem event) {
        // Type -15 is the same type postKvtValue filters on, so values saved here are the ones
        // read back there.
        KvtDataObject dataObj = new KvtDataObject(event.key, event.value, -15);
        DownloadFileUtils.saveKvtData(dataObj);
    }

    public static void postKvtValue(final KvtItem event) {
        String key = event.key;
        // Rows must match both the key and type -15.
        List<KvtDataObject> dataList = KvtDbHelper.getInstance().getDaoSession().kvtDataObjDao.queryBuilder()
                .where(SoGameKvtDataObjDao.Properties.Key.eq(key), SoGameKvtDataObjDao.Properties.Type.eq(-15))
                .orderDesc(SoGameKvtDataObjDao.Properties.Key)
                .list();
        // When several rows match, the first row the query returns is used.
        KvtDataObject obj = null;
        if (dataList != null && !dataList.isEmpty()) {
            obj = dataList.get(0);
        }
        // A missing key posts "" rather than nothing, so a listener always gets a KvtChangedEvent
        // back.
        String value = "";
        if (obj != null) {
            value = obj.value;
        }
        KvtChangedEvent kvtEvent = new KvtChangedEvent(event.key, value);
        EventBus.getDefault().post(kvtEvent);
    }

    /**
     * Only posts the event; gameActive and currentGameId are left as they are until something
     * calls setGameRunning(false).
     */
    public void killCurrentGame() {
        Logger.info("PlayStationManager","killCurrentGame time:" + System.currentTimeMillis());
        EventBus.getDefault().post(new KillGameEvent());
    }

    /**
     * Reports the launch duration, measured from the PS start event or from a direct start.
     * @param isFromGameStart true to measure from the PS start event, false from a direct start
     */
    public void reportLaunchDuration(long nowTime,boolean isFromGameStart) {
        // The flag picks the start time to measure from; e.g. a start at 1000 and now at 3500 give
        // 2500 ms.
        long duration;
        if (isFromGameStart) {
            duration = nowTime - gameStartTime;
        } else {
            duration = nowTime - directStartTime;
        }
        // Nothing is logged when neither start time was set or when the difference is zero or
        // negative.
        if ((gameStartTime > 0 || directStartTime > 0) && duration > 0){
            Logger.debug("PlayStationManager","onProcessStartedPoint: duration " + duration + "  type" + isFromGameStart + "    " + gameStartTime + "  " + directStartTime);
            ParamsBuilder builder = new ParamsBuilder();
            builder.params.put("from", StringUtil.emptyIfNull(SoGameManager.getInstance().fromTab));
            builder.params.put("duration", duration);
            WhoSpyUserRoleEnum.logEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_PS_LAUNCH_DURATION", builder.build());
        }
        // Both start times are reset on every call, logged or not, so each start is measured at
        // most once.
        gameStartTime = -1;
        directStartTime = -1;
    }

    public void reportGameLaunch(String gameId, String appId){
        Logger.debug("PlayStationManager","addGameLaunchPoint: launch_type  " + gameId);
        ParamsBuilder builder = new ParamsBuilder();
        builder.params.put("from", StringUtil.emptyIfNull(SoGameManager.getInstance().fromTab));
        builder.params.put("ext", StringUtil.emptyIfNull(SoGameManager.getInstance().fromSource));
        builder.params.put("game_id", StringUtil.emptyIfNull(gameId));
        // The app id is logged as its MD5 hash; launch_type is fixed at 1 in this method.
        builder.params.put("app_id", StringUtil.emptyIfNull(Md5Utils.md5(appId)));
        builder.params.put("launch_type", 1);
        WhoSpyUserRoleEnum.logEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_GAME_LAUNCH", builder.build());
    }

    public void startGame(Activity activity, String gameId, @Nullable String appId, @Nullable  Uri uri) {
        // Unpaused start, so the launch stats are logged.
        startGame(activity,gameId,appId,uri,false);
    }

    /**
     * paused only suppresses the launch stats. A cached game whose files need no download is
     * opened here; otherwise any running copy is stopped and the download page opens.
     */
    public void startGame(Activity activity, String gameId, @Nullable String appId, @Nullable  Uri uri,boolean paused) {
        Logger.debug("PlayStationManager","startGame gameId:" + gameId + " uri:"  + uri + "  appId:" + appId);
        if (!paused) {
            reportGameLaunch(gameId, appId);
            // The shortcut event is logged only when the source tab is exactly "retention_apk".
            if (TextUtils.equals("retention_apk", SoGameManager.getInstance().fromTab)) {
                Logger.debug("PlayStationManager","addApkBoxLaunchPoint: from  retention_apk gameId:" + gameId);
                ParamsBuilder builder = new ParamsBuilder();
                builder.params.put("from", StringUtil.emptyIfNull(SoGameManager.getInstance().fromTab));
                builder.params.put("gameid", StringUtil.emptyIfNull(gameId));
                builder.params.put("event", 3);
                WhoSpyUserRoleEnum.logEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_SHORTCUT_APK", builder.build());
            }
        }
        // info is null for an uncached game; StartGameCallback is scheduled either way.
        final GameInfo info = GameInfoCache.getInstance().get(gameId);
        {
            TaskExecutor.execute(new StartGameCallback(info));
        }
        // A direct start needs cached info and no pending download; every other case falls to the
        // download page branch.
        if (info != null && !SoGameDownloadManager.getInstance().needDownload(info)) {
            Logger.debug("PlayStationManager","startGame gameVersion:" + info.gameVersion + " minGameVersion:" + info.minGameVersion);
            LaunchTrace trace = LaunchTrace.LaunchTraceHolder.INSTANCE;
            // The trace keeps the first game id and start time it records, so a repeated start
            // does not overwrite them.
            if (TextUtils.isEmpty(trace.gameId)) {
                trace.gameId = gameId;
                trace.startTime = SystemClock.elapsedRealtime();
            }
            // The roomId query value is the target passed to the native pages.
            String targetId = AppUtils.getQueryParameter(uri,"roomId");
            if (LinkMicTargetTypeEnum.isLinkMicGame(gameId)) {
                // An active link-mic session on a different game is closed before the new game's
                // page opens.
                if (LinkMicManager.getInstance().linking && !TextUtils.equals(LinkMicManager.getInstance().linkGameId,gameId)){
                    EventBus.getDefault().post(new LinkMicClosedEvent());
                }
                // failures to open the native game pages are ignored
                if (LinkMicTargetTypeEnum.isDrawGuessGame(gameId)) {
                    // 你画我猜
                    try {
                        // Exceptions from opening the page are swallowed, so a failed open leaves
                        // no trace here.
                        DrawGuessActivity.start(activity,targetId,uri);
                    } catch (Exception e) {
                    }
                } else {
                    //不同玩法处理
                    boolean isTextWhoSpy = !TextUtils.isEmpty(gameId) && "1400000002".equals(gameId);
                    // Only this exact id opens the text page; other ids open the voice page if
                    // they match a voice game, and an id matching neither opens nothing.
                    if (isTextWhoSpy) {
                        try {
                            TextWhoSpyActivity.start(activity, targetId, uri);
                        } catch (Exception e) {
                        }
                    } else if (LinkMicTargetTypeEnum.isVoiceWhoSpyGame(gameId)) {
                        try {
                            VoiceWhoSpyActivity.start(activity, targetId, uri);
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                // Only launchType 2 goes on to an engine launch; any other value shows the
                // fallback toast in the last else.
                boolean isDirectStart = (2 == info.launchType);
                if (isDirectStart) {
                    Logger.debug("PlayStationManager","isDirectStart getEngineType=" + info.engineType);
                    if (DownloadFileUtils.isCreatorEngine(info.engineType)) {
                        String extensionJson = "";
                        if (uri != null) {
                            extensionJson = AppUtils.getQueryParameter(uri,"extension");
                        }
                        // The extension query value is passed to the game as it is. With no uri
                        // or no extension, "" is used.
                        final PsGameStartEvent startEvent = PsGameStartEvent.create(info, info.gameId, StringUtil.emptyIfNull(extensionJson), null);
                        // Taken just before the launch so that reportLaunchDuration with false
                        // measures from here.
                        directStartTime = SystemClock.elapsedRealtime();
                        ZtPlayStationManager.getInstance().launchGame(info, startEvent.launchInfo, uri);
                    } else if (DownloadFileUtils.isCocosEngine(info.engineType)){
                        final Uri finalUri = uri;
                        final String finalTargetId = targetId;
                        // Built once, then either run at once or posted 300 ms later, which gives
                        // the KillGameEvent handlers time to act first.
                        GameStartRunnable runnable = new GameStartRunnable(this, finalUri, finalTargetId, gameId);
                        // With a game marked active, the same id starts at once and a different id
                        // is killed first.
                        if (gameActive) {
                            if (!TextUtils.equals(gameId,currentGameId)) {
                                Logger.info("PlayStationManager","startTelleFenCocosActivity other game is in gaming ");
                                killCurrentGame();
                                ThreadUtils.MAIN_HANDLER.postDelayed(runnable, 300L);
                            }else {
                                Logger.info("PlayStationManager","startTelleFenCocosActivity other game is not in gaming ");
                                runnable.run();
                            }
                        } else {
                            // With no game marked active, the running processes are checked
                            // instead, which covers a cocos process this instance has no record
                            // of.
                            ActivityManager am = (ActivityManager) CommonHelper.getSystemServiceByName(Context.ACTIVITY_SERVICE);
                            // without an ActivityManager the cocos process is treated as alive
                            boolean found = true;
                            if (am != null) {
                                found = false;
                                for (ActivityManager.RunningAppProcessInfo info1 : am.getRunningAppProcesses()){
                                    String processName = info1.processName;
                                    String packagePath = AppConfig.getHost().getContext().getPackageName();
                                    Logger.info("PlayStationManager","checkCocosProcessAlive processName:" + processName + " packageName:" + packagePath);
                                    // The cocos game runs in the "<package>:tellefen" process.
                                    // Finding it means a previous game may still be alive, so it
                                    // is killed and the start is delayed.
                                    if (processName.equals(packagePath + ":tellefen")) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            // Found or assumed alive, the process is killed and the start delayed,
                            // the same path as a different active game.
                            if (found) {
                                Logger.info("PlayStationManager","startTelleFenCocosActivity other game is in gaming ");
                                killCurrentGame();
                                ThreadUtils.MAIN_HANDLER.postDelayed(runnable, 300L);
                            } else {
                                Logger.info("PlayStationManager","startTelleFenCocosActivity other game is not in gaming ");
                                runnable.run();
                            }
                        }
                    } else {
                        // Engines other than creator and cocos have no start path here.
                        EventSerializer.showToast(AppConfig.getApplication().getString(2131697464));
                    }
                } else {
                    //兜底
                    EventSerializer.showToast(AppConfig.getApplication().getString(2131697464));
                }
            }
            // Reached for every cached, downloaded game whatever the engine branch did, including
            // when it only showed the toast.
            SoGameManager soGameManager = SoGameManager.getInstance();
            TaskExecutor.execute(new GameLaunchTask(soGameManager, gameId));

            // Mini game status is reported only when the game has an app id and the mini game
            // helper is enabled.
            if (!TextUtils.isEmpty(info.appId) && MiniGameHelper.isEnabled()){
                Logger.debug("PlayStationManager","getAppId==" + info.appId);
                PluginManager.get(MiniPlugin.class).reportMiniGameStatus(info.appId);

            }
        } else {
            // The download path starts the trace too, so the trace time includes fetching
            // resources.
            LaunchTrace trace = LaunchTrace.LaunchTraceHolder.INSTANCE;
            if (TextUtils.isEmpty(trace.gameId)) {
                trace.gameId = gameId;
                trace.startTime = SystemClock.elapsedRealtime();
            }
            // An older copy is stopped before downloading: a creator game is removed from the
            // instance manager and destroyed, while a cocos game is killed only when it is the one
            // currently running.
            if (info!= null) {
                Logger.debug("PlayStationManager","killGameIfIsRunning gameId:" + info.gameId);
                if (DownloadFileUtils.isCreatorEngine(info.engineType) && ZtPlayStationManager.isEngineExist(info.gameId)) {
                    Logger.debug("PlayStationManager","killGameIfIsRunning kill creator");
                    GameInstance target = GameInstanceManager.getInstance().findGame(info.gameId);
                    if (target != null) {
                        GameInstanceManager.getInstance().remove(target.getKey());
                        target.destroy(true);
                    }
                } else if (DownloadFileUtils.isCocosEngine(info.engineType) && gameActive && TextUtils.equals(info.gameId,currentGameId)) {
                    Logger.debug("PlayStationManager", "killGameIfIsRunning kill lua ");
                    killCurrentGame();
                }
            }
            // The download page gets the original ids and uri, even when info is null.
            SoGameResDownloadActivity.start(activity, gameId, appId,uri);
        }
    }

    public void openGameById(String gameId) {
        // Same behavior as startGameOrListActivity.
        startGameOrListActivity(gameId);
    }

    /**
     * Opens the game through its launch link, or the game list when no game id is given.
     */
    public void startGameOrListActivity(String gameId) {
        Logger.debug("PlayStationManager","startGameOrListActivity: " + gameId);
        // fromSource is read as JSON and gains ingame_from=home; e.g. an empty value becomes
        // {"ingame_from":"home"}. If it is not valid JSON, the error is logged and ext keeps its
        // raw value.
        String ext = SoGameManager.getInstance().fromSource;
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(ext)) {
                jsonObject = new JSONObject(ext);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("ingame_from", "home");
            ext = jsonObject.toString();
            Logger.debug("PlayStationManager","addExtraParam: ext= " + jsonObject.toString());
        } catch (Exception e) {
            Logger.error("PlayStationManager", "addExtraParam ex", e);
        }

        // A non-empty id opens the launch link through an ACTION_VIEW intent; an empty or null id
        // opens the game list instead.
        if (!TextUtils.isEmpty(gameId)){
            // fromTab goes into the link as it is; only ext is URL encoded below.
            StringBuilder urlNew = new StringBuilder(String.format("kwai://tellefen/launch?gameid=%s&from=%s", gameId, SoGameManager.getInstance().fromTab));
            if (!TextUtils.isEmpty(ext)){
                // ext is appended URL encoded.
                urlNew.append("&").append("ext").append("=").append(Uri.encode(ext));
            }
            Logger.debug("PlayStationManager","Start Game: " + gameId + "  " + urlNew.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlNew.toString()));
            // The flag lets the host context start an activity when it is not itself an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppConfig.getHost().getContext().startActivity(intent);
        }
        else {
            // The list path starts from fromTab and appends ext without encoding, unlike the
            // launch link.
            StringBuilder urlNew = new StringBuilder(SoGameManager.getInstance().fromTab);
            if (!TextUtils.isEmpty(ext)){
                urlNew.append("&").append("ext").append("=").append(ext);
            }
            Logger.debug("PlayStationManager","StartGameList: " + urlNew.toString());
            SoGameNewListActivity.start(AppConfig.getHost().getContext(), urlNew.toString());
        }
    }

    public void onGameAction(GameActionEvent event) {
        if (event == null || TextUtils.isEmpty(event.gameId)) {
            return;
        }
        // 0 submits a process request for the cocos activity in ":tellefen", 1 resumes, 2 stops, 3
        // clears; any other type does nothing.
        switch (event.type) {
            case 0:
                TaskStackManager.getInstance().submit(new GameProcessRequest(event.gameId, 0, SoGameCocosActivity.class.getName(), ":tellefen", new CocosCallback()));
                break;
            case 1:
                TaskStackManager.getInstance().resume(event.gameId);
                // The task stack acts on event.gameId, while the posted event carries
                // currentGameId, which may differ or be null.
                EventBus.getDefault().post(new GameResumeEvent(currentGameId));
                break;
            case 2:
                TaskStackManager.getInstance().stop(event.gameId);
                EventBus.getDefault().post(new GameStopEvent(currentGameId));
                break;
            case 3:
                TaskStackManager.getInstance().clear(event.gameId);
                break;
        }
    }

    public void downloadGameFile(GameFileInfo info,String appId,String gameId) {
        // Downloads from info.mFilePath with a fixed "0" argument; GameFileCallback gets this
        // manager and the file info.
        GameFileDownloader.download(info.mFilePath, appId, gameId, "0",new GameFileCallback(this, info));
    }

    public void reportShare(GameShareEvent event){
        String gameId = event.gameId;
        try {
            ParamsBuilder req = new ParamsBuilder();
            req.params.put("game_id", StringUtil.emptyIfNull(gameId));
            // mode is always "2" here; an exception while building or logging the stats is caught
            // and logged so it does not stop the share.
            req.params.put("mode", StringUtil.emptyIfNull("2"));
            req.params.put("from", StringUtil.emptyIfNull(SoGameManager.getInstance().fromTab));
            WhoSpyUserRoleEnum.logEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_SHARE", req.build());
        } catch (Exception ex) {
            Logger.error("PlayStationManager",ex.getMessage());
        }
    }

    /**
     * Marks the game of the alive main process as running and pings its cocos process.
     */
    public void onPingRequest(MainProcessAliveEvent event) {
        if (event == null) {
            return;
        }
        // The running state is taken from the event without checking or clearing any previous
        // game.
        currentGameId = event.gameId;
        gameActive = true;
        Logger.warn("PlayStationManager","收到主进程存活事件，主动ping:" + event.gameId);
        // backgroundTime from the event is passed through to the process request; otherwise this
        // matches type 0 in onGameAction.
        TaskStackManager.getInstance().submit(new GameProcessRequest(event.gameId, 0, SoGameCocosActivity.class.getName(), ":tellefen", new PingCallback(), event.backgroundTime));
    }

    public void startGameSession(final String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        // Acts only when no game is running; a second call while active keeps the first game id.
        if (!gameActive){
            // The true path of setGameRunning does not touch currentGameId, so setting the id
            // afterwards is not undone.
            setGameRunning(true);
            currentGameId = gameId;
            GameInfo info = GameInfoCache.getInstance().get(currentGameId);
            if (info != null) {
                // A missing engine or resource for this version triggers another download before
                // play goes on.
                boolean engineIsExist = EventSerializer.isEngineExist(info.resource,info.gameVersion);
                // 资源或引擎没下载完毕，二次下载一下
                if (!engineIsExist) {
                    SoGameDownloadManager.getInstance().downloadIfNeeded(info);
                }
                // Mini games are preloaded only when the game has an app id and the helper is
                // enabled.
                if (!TextUtils.isEmpty(info.appId) && MiniGameHelper.isEnabled()){
                    MiniGameHelper.preload(info.appId);
                }
            }
        }
    }

    public final void updateLoadProgress() {
        // Combined progress is 70% resource plus 30% engine, truncated to int; e.g. resource 50
        // and engine 100 give 35 + 30 = 65.
        EventBus.getDefault().post(new GameProgressEvent((int) (resourceProgress * 0.7f + engineProgress * 0.3f)));
    }

    public void preloadCocos(){
        // The service client is posted only while a start request is pending; the cocos preload
        // below runs in either case.
        if (pendingStartEvent != null) {
            ThreadUtils.post(new GameServiceClient(this));
        } else {
            Logger.error("PlayStationManager","startCocosActivity but info is null");
        }
        CocosPreLoadService.preload();
    }

    public void setGameRunning(boolean isRunning) {
        // Setting true only sets the flag; all other work happens when stopping.
        gameActive = isRunning;

        if (!isRunning) {
            SoGameManager soGameManager = SoGameManager.getInstance();
            // The id is copied before currentGameId is cleared, so ClearGameTask gets the old
            // value, which may already be null.
            String gameId = currentGameId;
            Logger.info("TelleFenManager", "clearExistedLocalGameAndUpdateBackground");
            TaskExecutor.execute(new ClearGameTask(soGameManager, gameId));
            currentGameId = null;
            NearbyWirePlugin plugin = PluginManager.get(NearbyWirePlugin.class);
            // The nearby plugin is told the game was killed after the local state is reset.
            plugin.onWireGameKilled();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameEndEvent event) {
        // Clears the current game, then posts a not-running state for listeners.
        SoGameManager.getInstance().currentGame = null;
        EventBus.getDefault().post(new GameStateEvent(false));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameStartRequest event) {
        // Refresh and download events go out first, on the posting thread, before the start itself
        // is handled.
        EventBus.getDefault().post(new GameListRefreshEvent());
        EventBus.getDefault().post(new GameDownloadEvent());
        // The id and start time are recorded even when info is missing, so later list updates
        // still report progress for it.
        eventGameId = event.launchInfo.gameId;
        gameStartTime = SystemClock.elapsedRealtime();
        Logger.debug("PlayStationManager","PSGameStartEvent id=" + event.launchInfo.gameId);
        GameInfo info = GameInfoCache.getInstance().get(event.launchInfo.gameId);
        if (info != null) {
            // Kept only when info is cached; preloadCocos depends on it being set here.
            pendingStartEvent = event;
            Logger.debug("PlayStationManager","mCurStartEvent getEngineType=" + info.engineType);
            // Creator games launch directly with no uri; cocos games go through preloadCocos;
            // other engines show the fallback toast.
            if (DownloadFileUtils.isCreatorEngine(info.engineType)) {
                GameLaunchInfo launchInfo = event.launchInfo;
                ZtPlayStationManager.getInstance().launchGame(info, launchInfo, null);
            } else if (DownloadFileUtils.isCocosEngine(info.engineType)){
                preloadCocos();
            } else {
                EventSerializer.showToast(AppConfig.getApplication().getString(2131697464));
            }
        } else {
            Logger.error("PlayStationManager","PSGameStartEvent but info is null");
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GameListUpdateEvent event) {
        // Runs on a background thread and ignores updates until a start request has named a game.
        if (TextUtils.isEmpty(eventGameId)) {
            return;
        }
        if (event != null) {
            List<GameInfo> gameInfos = event.gameInfos;
            if (gameInfos != null) {
                for (GameInfo info : gameInfos) {
                    if (info != null) {
                        if (info.gameId.equals(eventGameId)) {
                            // needDownloadGame at minGameVersion decides whether the reported
                            // status is used; otherwise the resource counts as complete at 100.
                            if (SoGameDownloadManager.getInstance().needDownloadGame(info, info.minGameVersion)) {
                                resourceProgress = SoGameDownloadManager.getInstance().getGameStatus(info);
                            } else {
                                resourceProgress = 100;
                            }
                            // Each list stops at its first match, so a duplicate game or engine
                            // entry is ignored.
                            updateLoadProgress();
                            break;
                        }
                    }
                }
            }
        }
        if (event != null && event.engineInfos != null) {
            // The engine type comes from the cache, not from the event's game list, so progress
            // updates even when the game itself is absent from the event.
            GameInfo info = GameInfoCache.getInstance().get(eventGameId);
            if (info != null) {
                for (EngineInfo engine : event.engineInfos) {
                    if (engine != null) {
                        if (info.engineType == engine.engineType){
                            if (SoGameDownloadManager.getInstance().needDownloadEngine(engine)){
                                engineProgress = SoGameDownloadManager.getInstance().getEngineStatus(engine);
                            } else {
                                engineProgress = 100;
                            }
                            updateLoadProgress();
                            break;
                        }
                    }
                }
            }
        }
    }

    public static void dispatchResponse(final String cmd, final ResponseEvent extra) {
        // Requests cmd with argument 1 and no body.
        ApiResponse res = GameInfoProvider.request(cmd, 1, null);
        // Only a successful response is dispatched; a null or failed one is dropped without
        // notice.
        if (res != null && res.isSuccess()) {
            EventSerializer.dispatch((ResponseMessage) res.data,extra);
        }
    }
}
