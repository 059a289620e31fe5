/*
 * Runs the mini-game feature: a one-time startup registers event and push handlers, loads stored
 * game and engine metadata, starts downloads, moves legacy game directories into per-game ones and
 * then queues SoGameInitTask for the network work. Server fetches (game list, single game box,
 * publish info, quit notice, home box) update the shared GameInfoCache, GameEngineCache and
 * publishInfoCache, and results go out over EventBus. Download state events come back through
 * onEvent and refresh those caches. fromTab, set by saveStartParams, picks the tab type and is
 * sent with quit-notice, home-box and failure reports, so it should be set before the startup task
 * runs.
 */
package app.sogame.download2;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.example.debugcontrol.SoGameDebugControlManager;
import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;
import com.yxcorp.gifshow.plugin.impl.record.RecordPlugin;
import com.yxcorp.gifshow.postwork.PostPlugin;

import app.core.main.game.sogame.DownloadFileUtils;
import app.core.main.game.sogame.TaskExecutor;
import app.base.main.gamecenter.sogame.VersionUtil;
import app.sogame.download.SoGameAppDownloadManager;
import app.core.main.game.sogame.util.event.UserSwitchEvent;
import app.base.main.gamecenter.sogame.common.net.ApiResponse;
import app.core.main.gamecenter.play.common.kvt.model.KvtDataObject;
import app.base.main.gamecenter.sogame.common.task.ClearStackTask;
import game.sogame.task.TaskStackManager;
import app.base.main.gamecenter.sogame.game.api.GameInfoProvider;
import app.sogame.download2.cache.GameEngineCache;
import app.sogame.download2.cache.GameInfoCache;
import app.base.main.gamecenter.sogame.game.cache.SoGameDataManager;
import app.base.main.gamecenter.sogame.game.event.EngineStatusEvent;
import app.base.main.gamecenter.sogame.game.event.GameDownloadRequestEvent;
import app.sogame.download2.event.GameDownloadStateEvent;
import app.base.main.gamecenter.sogame.game.event.GameListEvent;
import app.base.main.gamecenter.sogame.game.model.DynamicGameInfo;
import app.sogame.download2.model.EngineInfo;
import app.base.main.gamecenter.sogame.game.model.GameBrief;
import app.sogame.download2.model.GameInfo;
import app.base.main.gamecenter.sogame.game.model.GameListResponse;
import app.base.main.gamecenter.sogame.game.model.GroupInfo;
import app.base.main.gamecenter.sogame.game.model.HomeBox;
import app.base.main.gamecenter.sogame.game.model.GameWithEngineInfo;
import app.base.main.gamecenter.sogame.game.model.PublishInfo;
import app.sogame.download2.model.QuitNotice;
import app.core.main.gamecenter.play.linkmic.LinkMicManager;
import app.playstation.delegate.PlayStationManager;
import app.base.main.gamecenter.sogame.playstation.event.HomeBoxEvent;
import app.base.main.gamecenter.sogame.push.core.PushRegistrar;
import app.core.main.gamecenter.sogame.search.record.SearchSettings;
import app.core.main.gamecenter.sogame.search.event.GameCenterUpdateEvent;
import app.sogame.search.SoGameSearchManager;
import app.game.subpackage.download.SubPackageDownloader;
import app.game.subpackage.download.ZtPlayStationManager;
import app.main.core.postwork.WebTask;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.core.utility.Logger;
import app.base.utility.TextUtil;
import app.utility.ThreadUtils;
import app.base.utility.io.FileHelper;
import app.availability.PluginManager;
import net.jaldazo.ThreadPools;
import app.runtime.AppConfig;
import app.common.io.FileUtils;
import app.base.text.common.util.Md5Utils;
import biz.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class SoGameManager {

    /**
     * Volatile so the unsynchronized first check in getInstance cannot see a half-built manager
     * from another thread.
     */
    public static volatile SoGameManager instance;

    /**
     * 0 before startup, 1 while initSoGame runs, 2 once it returns; written only inside initOnce
     * under this object's monitor, and volatile so the unlocked outer check there sees the latest
     * value.
     */
    public volatile int loadState = 0;

    /**
     * Read from preferences by initMicHelp; hideMicHelp writes only the preference, so this field
     * keeps its old value until initMicHelp runs again.
     */
    public boolean showMicHelp = false;

    /**
     * Start source saved by saveStartParams; getTabType maps it to the tab number used for list
     * fetches, and it is sent with quit-notice, home-box and download-failure reports.
     */
    public String fromTab = "";

    /**
     * Holds the second argument of saveStartParams.
     */
    public String fromSource = "";

    /**
     * Per-tab state: fetchGameList stamps lastFetch after a fetch that yields a list,
     * refreshCurrentTab sets the refresh flag and setGameListShown clears it.
     */
    public GameListCache gameListCache = new GameListCache();

    /**
     * Replaced by each successful quit-notice request and set to null when the request fails; left
     * as is when the request is skipped.
     */
    public QuitNotice lastQuitNotice;

    /** The game being played, while one is. */
    public GameInfo currentGame;

    /**
     * Published game infos
     */
    public ConcurrentHashMap<String, PublishInfo> publishInfoCache = new ConcurrentHashMap<>();

    public String cachedSource = null;
    public String cachedTab = null;

    /**
     * Registered with PushRegistrar during initSoGame.
     */
    public PushHandler pushHandler = new PushHandler("game_push");

    public HashSet<String> idSet = new HashSet<>();

    /**
     * Added to the post plugin's work manager at the end of initSoGame.
     */
    public WebTask postWorkListener = new SoGamePostWorkListener(this);

    public SoGameManager() {
    }

    /**
     * Double-checked locking: only the first caller takes the class lock and builds the instance;
     * later calls read the volatile field without locking.
     */
    public static SoGameManager getInstance() {
        if (instance == null) {
            synchronized (SoGameManager.class) {
                if (instance == null) {
                    instance = new SoGameManager();
                }
            }
        }
        return instance;
    }

    /**
     * Exact string match, e.g. "im_invite" gives 1, while any other value, including the empty
     * default, gives 0; the number indexes gameListCache and is passed to fetchGameList, where 3
     * also posts GameCenterUpdateEvent.
     */
    public int getTabType() {
        if ("game_center_tellefen_tab".equals(fromTab)) {
            return 3;
        } else if ("lbs_banner_tellefen_tab".equals(fromTab)){
            return 2;
        } else if ("im_invite".equals(fromTab)) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取游戏信息.
     */
    public ApiResponse<GameWithEngineInfo> fetchGameBox(String gameId, @Nullable String lastFrom) {
        // Network call on the calling thread; the caches change only when the response succeeded
        // and carries data, but the raw response is returned in every case, so callers must check
        // it themselves.
        ApiResponse<GameWithEngineInfo> response = GameInfoProvider.fetchGameInfo(gameId, lastFrom);
        if (response != null && response.isSuccess() && response.data != null) {

            GameInfo gameInfo = response.data.gameInfo;
            // cacheKey is the MD5 of the game's download path, so a different path gives a
            // different key; the info always goes into fetchedGameMap but replaces the gameMap
            // entry only when that game is already listed, so this call never adds new games to
            // the main list.
            if (gameInfo != null && !gameInfo.cached) {
                gameInfo.cacheKey = Md5Utils.md5(DownloadFileUtils.getGamePath(gameInfo));
                GameInfoCache.getInstance().fetchedGameMap.put(gameInfo.gameId, gameInfo);
                GameInfoCache gameInfoCache = GameInfoCache.getInstance();
                if (gameInfoCache.gameMap.containsKey(gameInfo.gameId)) {
                    gameInfo.cacheKey = Md5Utils.md5(DownloadFileUtils.getGamePath(gameInfo));
                    gameInfoCache.gameMap.put(gameInfo.gameId, gameInfo);
                }
            }

            // The engine is saved first and listeners are told afterwards, so they read the new
            // entry from GameEngineCache.
            EngineInfo engineInfo = response.data.engineInfo;
            if (engineInfo != null) {
                GameEngineCache.getInstance().save(engineInfo);
                GameInfoProvider.notifyEngineChanged(engineInfo);
            }
        }
        return response;
    }

    /**
     * 获取游戏发布的信息
     */
    @WorkerThread
    public PublishInfo getPublishInfo(int tabType, int from, String gameId, String mouldId) {
        // Cache key joins the three inputs with "#", e.g. from 2, game "g1", mould "m" gives
        // "2#g1#m"; a cached entry is used only while valid, and only valid responses are stored,
        // so an invalid answer is fetched again on the next call.
        Logger.info("TelleFenManager", "getPublishInfo from:" + from + " mouldId:" + mouldId);
        String key = from + "#" + gameId + "#" + mouldId;
        PublishInfo publishInfo = publishInfoCache.get(key);
        if (publishInfo == null || !publishInfo.isValid()) {
            ApiResponse<PublishInfo> response = GameInfoProvider.fetchPublishInfo(tabType, from, gameId, mouldId);
            if (response != null && response.isSuccess() && response.data != null) {
                publishInfo = response.data;
                Logger.info("TelleFenManager", "getPublishInfo response Mould:" + publishInfo.mould + " kwaiGameId:" + publishInfo.kwaiGameId);
                if (publishInfo.isValid()) {
                    publishInfoCache.put(key, publishInfo);
                }
            }
        }
        // A placeholder PublishInfo replaces a missing or invalid one, so the method does not
        // return null.
        if (publishInfo == null || !publishInfo.isValid()) {
            publishInfo = new PublishInfo("搜索@示例游戏号(O00000000) 免下载 立即玩", "");
        }
        // For from 2, the album path used by startGameWithMould, an empty mouldId or an invalid
        // info clears mould, so the album is opened with an empty caption.
        if (from == 2
                && (TextUtil.isEmpty(mouldId) || !publishInfo.isValid())) {
            publishInfo.mould = "";
        }
        Logger.info("TelleFenManager", "getPublishInfo return Mould:" + publishInfo.mould + " kwaiGameId:" + publishInfo.kwaiGameId);
        return publishInfo;
    }

    /**
     * 从服务器获取游戏列表
     */
    public List<GameInfo> fetchGameList(int from) {
        Logger.warn("TelleFenManager", "getGameListFromServer from=" + from);
        // The list version sent to the server is derived from the tab number by
        // GameInfoProvider.toVersion.
        ApiResponse<GameListResponse> response = GameInfoProvider.fetchGameList(GameInfoProvider.toVersion(from), from);

        List<GameInfo> groupInfoList = null;

        if (response != null && response.isSuccess() && response.data != null) {
            Logger.warn("TelleFenManager", "getGameListFromServer response=" + response.isSuccess());

            // The whole game cache is replaced before auto-download runs over its full contents;
            // engines follow the same order below.
            if (response.data.gameInfos != null) {
                GameInfoCache.getInstance().replaceAll(response.data.gameInfos);
                SoGameDownloadManager.getInstance().autoDownloadGames(GameInfoCache.getInstance().getAll());
            }

            if (response.data.engineInfos != null) {
                GameEngineCache.getInstance().replaceAll(response.data.engineInfos);
                SoGameDownloadManager.getInstance().downloadEngines(GameEngineCache.getInstance().getAll());
            }

            if (response.data.groupInfos != null) {
                // Group lists are stored per tab number, so each tab keeps its own grouping.
                SoGameDataManager.getInstance().saveGameList(from, response.data.groupInfos);
            }

            // The old version goes through toVersion while the new one is used as sent; when they
            // differ a KVT record of type 3 is written, and an old version of exactly 1 also sets
            // the "version changed" preference.
            long oldVersion = GameInfoProvider.toVersion(response.data.oldVersion);
            long newVersion = response.data.newVersion;
            if (oldVersion != newVersion) {
                DownloadFileUtils.recordKvtData(new KvtDataObject(
                        String.valueOf(response.data.oldVersion),
                        String.valueOf(newVersion),
                        3));
                boolean hasOldVisitor = (1 == response.data.oldVersion);
                if (hasOldVisitor) {
                    DownloadFileUtils.putBoolean("pre_key_tellefen_list_version_changed", true);
                }
            }

            // Null when the response has no group infos, which skips the dynamic-info step and the
            // lastFetch stamp below.
            groupInfoList = mergeGroupTags(response.data.groupInfos);
        }

        if (groupInfoList != null) {

            List<GameInfo> allGameList = GameInfoCache.getInstance().getAll();
            if (!allGameList.isEmpty()) {
                // Ids of every cached game are gathered so dynamic info is fetched in one request.
                String[] idString = new String[allGameList.size()];
                for (int i = 0; i < allGameList.size(); ++i) {
                    idString[i] = allGameList.get(i).gameId;
                }
                List<DynamicGameInfo> dList = GameInfoProvider.fetchDynamicInfo(idString);
                GameInfoCache gameInfoCache = GameInfoCache.getInstance();
                if (dList != null && !dList.isEmpty()) {
                    // attach the dynamic info to the cached games with the same id
                    List<GameInfo> cachedList = gameInfoCache.getAll();
                    int updatedCount = 0;
                    // Each cached game takes the first dynamic entry with its id; cost grows with
                    // cached games times returned entries, and the list is saved only when at
                    // least one game got new data.
                    for (GameInfo gameInfo : cachedList) {
                        for (DynamicGameInfo dynamicInfo : dList) {
                            if (gameInfo.gameId.equals(dynamicInfo.gameId)) {
                                gameInfo.dynamicGameInfo = dynamicInfo;
                                updatedCount++;
                                break;
                            }
                        }
                    }
                    Logger.warn("TelleFenInfoCache", "updateGameInfoDynamic() " + updatedCount + "/" + cachedList.size());
                    if (updatedCount > 0) {
                        GameInfoProvider.saveGameInfoList(cachedList, false);
                    }
                } else {
                    Logger.warn("TelleFenInfoCache", "updateGameInfoDynamic() dlist empty " + (dList == null ? 1 : 0));
                }
            }

            // elapsedRealtime is monotonic, so lastFetch is unaffected by changes to the wall
            // clock.
            gameListCache.get(from).lastFetch = SystemClock.elapsedRealtime();

            // Tab 3 is the game-center tab in getTabType, whose screen is told to reload.
            if (from == 3) {
                EventBus.getDefault().post(new GameCenterUpdateEvent());
            }
        }

        // Null when the request failed or the response had no groups, otherwise the merged,
        // ordered game list.
        return groupInfoList;
    }

    /**
     * Builds the displayed list in group order from cached games, keeping each id once; e.g.
     * groups [A,B] and [B,C] with A and C cached give ids A,B,C, tags from the first occurrence of
     * each, and the result [A,C]. Returns null for null input.
     */
    public List<GameInfo> mergeGroupTags(List<GroupInfo> groupInfos) {
        List<GameInfo> allGameList = GameInfoCache.getInstance().getAll();
        if (groupInfos != null) {
            HashMap<String, GameInfo> allGameMap = new HashMap<>();
            for (GameInfo gi : allGameList) {
                allGameMap.put(gi.gameId, gi);
            }
            ArrayList<String> allIds = new ArrayList<>(allGameList.size());
            for (GroupInfo gi : groupInfos) {
                if (gi == null || gi.groupItemList == null) {
                    continue;
                }

                for (GameBrief gb : gi.groupItemList) {
                    // Skipping repeats keeps the tag from the first group that lists a game;
                    // allIds is a list, so this check is linear and the loop quadratic in listed
                    // items.
                    if(gb == null || allIds.contains(gb.gameId)){
                        continue;
                    }
                    allIds.add(gb.gameId);
                    GameInfo info = allGameMap.get(gb.gameId);
                    if (info != null) {
                        info.tagImg = gb.tagUrl;
                    }
                }
            }
            ArrayList<GameInfo> newList = new ArrayList<>(allGameList.size());
            for (String gameId : allIds) {
                GameInfo gameInfo = allGameMap.get(gameId);
                // Ids listed by the server but not in the cache are dropped.
                if (gameInfo != null) {
                    newList.add(gameInfo);
                }
            }
            return newList;
        }
        return null;
    }

    /**
     * getPublishInfo may hit the network and is a worker-thread method, so this must run off the
     * main thread; only opening the album is moved to the UI thread.
     */
    public void startGameWithMould(final int tabType, String gameId, String mouldId, final GifshowActivity activity) {
        PublishInfo publishInfo = getPublishInfo(tabType, 2, gameId, mouldId);
        final String mould = (publishInfo == null) ? "" : publishInfo.mould;
        final String kwaiGameId = (publishInfo == null) ? "" : publishInfo.kwaiGameId;
        final VideoContext context = new VideoContext();
        // The publish info's game id rides on the VideoContext so the album and record flow carry
        // it.
        context.params.extraInfo.kwaiGameId = kwaiGameId;
        ThreadUtils.runOnUiThread(new OpenAlbumTask(activity, mould, context));
    }

    public void enterGame(final GifshowActivity activity, final int tabType,
                          String gameId, String mouldId) {
        // Returns at once; the work of entering the game runs in EnterGameTask on TaskExecutor.
        TaskExecutor.execute(new EnterGameTask(this, tabType, gameId, mouldId, activity));
    }

    /**
     * The engine is saved before the status event is posted, so listeners find it in the cache;
     * the status is computed from the engine's files.
     */
    public final void onEngineDownloaded(EngineInfo engineInfo) {
        if (engineInfo != null) {
            GameEngineCache.getInstance().save(engineInfo);
            EventBus.getDefault().post(new EngineStatusEvent(engineInfo.engineType,
                    DownloadFileUtils.getEngineStatus(engineInfo)));
        }
    }

    /**
     * The main cache is always updated; the fetched copy is replaced, with a fresh cacheKey, only
     * if that game was fetched before. The one-item GameListEvent lets listeners refresh just this
     * game.
     */
    public void updateGameInfo(GameInfo gameInfo) {
        if (gameInfo != null) {
            GameInfoCache.getInstance().save(gameInfo);
            GameInfoCache gameInfoCache = GameInfoCache.getInstance();
            if (gameInfoCache.fetchedGameMap.containsKey(gameInfo.gameId)) {
                gameInfo.cacheKey = Md5Utils.md5(DownloadFileUtils.getGamePath(gameInfo));
                gameInfoCache.fetchedGameMap.put(gameInfo.gameId, gameInfo);
            }
            List<GameInfo> gameInfoList = new ArrayList<>(1);
            gameInfoList.add(gameInfo);
            EventBus.getDefault().post(new GameListEvent(gameInfoList));
        }
    }

    /**
     * Does nothing for an empty id or an uncached game; otherwise the files are deleted and an
     * empty cacheKey is saved with the info.
     */
    public void removeGameResource(String gameId) {
        if (!TextUtil.isEmpty(gameId)
                && GameInfoCache.getInstance().getInfo(gameId) != null) {
            GameInfo gameInfo = GameInfoCache.getInstance().getInfo(gameId);
            FileUtils.delete(DownloadFileUtils.getGameFolder(gameInfo));
            gameInfo.cacheKey = "";
            GameInfoCache.getInstance().save(gameInfo);
        }
    }

    /**
     * 只初始化1次
     */
    public void initOnce() {
        // State 1 is set before initSoGame runs, so callers arriving meanwhile, or a nested call
        // on the same thread, return without waiting; if initSoGame throws, loadState stays 1 and
        // later calls do nothing.
        if (loadState != 2
                && loadState != 1) {
            synchronized (this) {
                if (loadState != 2
                        && loadState != 1) {
                    loadState = 1;
                    initSoGame();
                    loadState = 2;
                }
            }
        }
    }

    /**
     * Clears the refresh flag once that tab's list has been shown.
     */
    public void setGameListShown(int tabType) {
        gameListCache.setNeedRefresh(tabType, false);
    }

    /**
     * Skipped when both start flags are set; both are only ever set to true here, so once both are
     * recorded this request stops for good.
     */
    public void requestQuitNotice(final String source) {

        final boolean isFromGameCenter = DownloadFileUtils.getBoolean("key_start_from_game_center", false);
        final boolean isFromMinParams = DownloadFileUtils.getBoolean("key_start_from_min_params", false);
        if (isFromGameCenter && isFromMinParams) {
            return;
        }

        // The stored next-request time defaults to 0, so the first call by a logged-in user always
        // requests.
        final long nextRequestTime = DownloadFileUtils.getPrefs().getLong("key_next_request_time_quit_notice", 0);
        if (System.currentTimeMillis() > nextRequestTime && QCurrentUser.me().isLogined()) {
            // Blocking network call on the calling thread, which at startup is SoGameInitTask's
            // worker.
            ApiResponse<QuitNotice> response = GameInfoProvider.fetchQuitNotice(SoGameManager.getInstance().fromTab, source);
            // The server's next-request time is stored as the new gate; when success carries no
            // data, the old time stays and lastQuitNotice becomes null.
            if (response.isSuccess()) {
                lastQuitNotice = response.data;
                if (lastQuitNotice != null) {
                    long requestTime = lastQuitNotice.nextRequestTime;
                    DownloadFileUtils.getPrefs().edit().putLong("key_next_request_time_quit_notice", requestTime).apply();
                    Logger.debug("TelleFenManager", "request not GameCenter And RequestTime " + lastQuitNotice.notifyEnable + "  " + System.currentTimeMillis() + "-" + lastQuitNotice.nextRequestTime);
                }
            } else {
                lastQuitNotice = null;
                Logger.debug("TelleFenManager", "request start GameCenter And no arrived RequestTime ");
            }
        }
    }

    /**
     * Substring matches, e.g. "game_center_tellefen_tab" sets the game-center flag; the flags are
     * persisted and nothing here resets them, so they stay set across launches.
     */
    public void saveStartParams(String from, String kwaiGameId) {
        this.fromTab = from;
        this.fromSource = kwaiGameId;
        if (from != null && from.contains("game_center_")) {
            DownloadFileUtils.putBoolean("key_start_from_game_center", true);
        }
        if (from != null && from.contains("sidebar_miniprogram")) {
            DownloadFileUtils.putBoolean("key_start_from_min_params", true);
        }
    }

    public final void initSoGame() {
        // Registers this manager's UserSwitchEvent and GameDownloadStateEvent subscribers.
        EventBusHelper.register(this);

        PushRegistrar.register(pushHandler);

        PushRegistrar.register(LinkMicManager.getInstance());

        TaskStackManager taskStackManager = TaskStackManager.getInstance();
        // The task stack is cleared once per app version: a stored version that differs from the
        // current one is overwritten, then ClearStackTask is posted to the stack's handler.
        if (!TextUtils.equals(AppConfig.appVersion, DownloadFileUtils.getString("lastCheckVersion", ""))) {
            DownloadFileUtils.putString("lastCheckVersion", AppConfig.appVersion);
            taskStackManager.handler.post(new ClearStackTask(taskStackManager));
        }
        // Caches are filled before the download calls below, which act on the cache contents.
        GameEngineCache.getInstance().setAll(GameInfoProvider.fetchEngineInfos());
        GameInfoCache.getInstance().setAll(GameInfoProvider.fetchGameInfos());

        // Prepare download
        SoGameDownloadManager.getInstance().autoDownloadGames(GameInfoCache.getInstance().getAll());
        SoGameDownloadManager.getInstance().downloadEngines(GameEngineCache.getInstance().getAll());
        SoGameDataManager.getInstance().init();

        // init sogame app download
        SoGameAppDownloadManager.init();

        SoGameDownloadManager downloadManager = SoGameDownloadManager.getInstance();
        // DownloadPrepareSource runs on the background scheduler; subscribe() has no observers, so
        // its output is not used here.
        Observable.create(new DownloadPrepareSource(downloadManager))
                .subscribeOn(ThreadPools.backgroundScheduler)
                .observeOn(ThreadPools.backgroundScheduler)
                .subscribe();
        EventBusHelper.register(downloadManager); //初始化资源下载管理类
        SubPackageDownloader subPackageDownloader = SubPackageDownloader.getInstance();
        EventBusHelper.register(subPackageDownloader); //初始化插件下载类
        GameInfoCache.getInstance().getAll();
        // Captured now so the expired-engine cleanup below compares engine folders against this
        // list.
        List<EngineInfo> engineList = GameEngineCache.getInstance().getAll();

        Logger.info("TelleFenResourceBiz", "clearExpireGameResource");
        Logger.info("TelleFenResourceBiz", "transformExpireGameDir");
        File gameRootDir = DownloadFileUtils.getGameRootDir();
        File[] files = gameRootDir.listFiles();
        // listFiles gives null when the root is missing or unreadable; both that and an empty root
        // skip migration.
        if (files != null && files.length > 0) {
            // legacy dirs carry version 0.0.0; their data is moved into the per-game dirs
            boolean needTransform = false;
            for (File file : files) {
                if (file == null) {
                    continue;
                }
                String[] nameParts = DownloadFileUtils.parseGameDirName(file.getName());
                if (!TextUtils.isEmpty(nameParts[0]) && !TextUtils.isEmpty(nameParts[1])
                        && VersionUtil.matches(nameParts[1], "0.0.0")) {
                    needTransform = true;
                    break;
                }
            }
            if (!needTransform) {
                Logger.info("TelleFenResourceBiz", "transformExpireGameDir don't need to transform");
            } else {
                Logger.info("TelleFenResourceBiz", "transformExpireGameDir need to transform");
                try {
                    File coreDir = new File(gameRootDir, "core");
                    File userDir = new File(gameRootDir, "user");
                    // Shared core and user folders are copied into every legacy game's directory
                    // and deleted only after the loop, so each game gets its own copy.
                    if (coreDir.exists() || userDir.exists()) {
                        for (File file : files) {
                            if (file != null) {
                                String[] nameParts = DownloadFileUtils.parseGameDirName(file.getName());
                                if (!TextUtils.isEmpty(nameParts[0]) && !TextUtils.isEmpty(nameParts[1])
                                        && VersionUtil.matches(nameParts[1], "0.0.0")) {
                                    File gameDir = DownloadFileUtils.getGameDir(nameParts[0], true);
                                    if (coreDir.exists()) {
                                        FileHelper.copy(coreDir, new File(gameDir, "core"));
                                    }
                                    if (userDir.exists()) {
                                        FileHelper.copy(userDir, new File(gameDir, "user"));
                                    }
                                    Logger.info("TelleFenResourceBiz", "transformExpireGameDir copy data,file name:" + file.getName());
                                }
                            }
                        }
                        if (coreDir.exists()) {
                            FileHelper.delete(coreDir);
                        }
                        if (userDir.exists()) {
                            FileHelper.delete(userDir);
                        }
                    }
                    // Each legacy entry is then copied into its game directory under the same
                    // name, unless a file is already there, and deleted.
                    for (File file : files) {
                        if (file != null) {
                            String[] nameParts = DownloadFileUtils.parseGameDirName(file.getName());
                            if (!TextUtils.isEmpty(nameParts[0]) && !TextUtils.isEmpty(nameParts[1])
                                    && VersionUtil.matches(nameParts[1], "0.0.0")) {
                                File target = new File(DownloadFileUtils.getGameDir(nameParts[0], true), file.getName());
                                if (!target.exists()) {
                                    FileHelper.copy(file, target);
                                }
                                Logger.info("TelleFenResourceBiz", "transformExpireGameDir deleteFile name:" + file.getName());
                                FileHelper.delete(file);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.info("TelleFenResourceBiz", "transformExpireGameDir error:" + e);
                }
            }
        } else {
            Logger.info("TelleFenResourceBiz", "transformExpireGameDir no game or not have permission sdcard");
        }
        // Temporary files are cleared, and engine folders not in the captured engine list are
        // removed from both engine directories.
        DownloadFileUtils.clearTempFiles(DownloadFileUtils.getGameRootDir());
        DownloadFileUtils.clearTempFiles(DownloadFileUtils.getResourceDir());
        DownloadFileUtils.clearExpiredEngines(engineList, DownloadFileUtils.getEngineDir());
        DownloadFileUtils.clearExpiredEngines(engineList, DownloadFileUtils.getEngineCacheDir());
        StartupTasks.run();
        AppConfig.getInstance().application().registerActivityLifecycleCallbacks(new SoGameActivityCallbacks());
        // The network work (search settings, tab list, quit notice) runs on TaskExecutor after the
        // caches above are loaded.
        TaskExecutor.execute(new SoGameInitTask(this));

        PluginManager.getPlugin(PostPlugin.class).getPostWorkManager().addListener(postWorkListener);

        // Debug controls are wired up only when an Application is available.
        SoGameDebugControlManager debugControlManager = SoGameDebugControlManager.HOST.instance;
        Application application = AppConfig.getApplication();
        SoGameDebugListener debugListener = new SoGameDebugListener(this);
        if (application != null) {
            debugControlManager.application = application;
            debugControlManager.listener = debugListener;
            debugControlManager.listener = debugListener;
            debugControlManager.update(false);
        }
    }

    /**
     * Runs in SoGameInitTask; the search user id is the account logged in at that moment.
     */
    public void initMicHelp() {
        showMicHelp = DownloadFileUtils.getBoolean("show_mic_help", false);
        SearchSettings.userId = QCurrentUser.me().getId();
        SoGameSearchManager searchManager = SoGameSearchManager.getInstance();
        FileUtil.init(searchManager);
    }

    public void hideMicHelp() {
        DownloadFileUtils.putBoolean("show_mic_help", false);
    }

    /**
     * Called on account switch so the current tab's list reloads.
     */
    public void refreshCurrentTab() {
        gameListCache.setNeedRefresh(getTabType(), true);
    }

    /**
     * An empty source falls back to fromTab; blocking network call, and a HomeBoxEvent is posted
     * only on a successful response with data.
     */
    public static void requestHomeBox(String source, String lastFrom) {

        if (TextUtil.isEmpty(source)) {
            source = SoGameManager.getInstance().fromTab;
        }

        ApiResponse<HomeBox> response = GameInfoProvider.fetchHomeBox(lastFrom, source);

        if (response != null && response.isSuccess() && response.data != null) {
            Logger.debug("TelleFenManager", "request Home box successful " + response.data + " " + source);
            EventBus.getDefault().post(new HomeBoxEvent(response.data));
        } else {
            Logger.debug("TelleFenManager", "request Home box not successful from may null " + source);
        }
    }

    public static void openAlbum(final GifshowActivity activity, String mould,
                                 final VideoContext context) {

        // mould is passed as the album's caption text.
        RecordPlugin plugin = PluginManager.getPlugin(RecordPlugin.class);
        plugin.startAlbumActivityWithCaption(activity, mould, "", context, true);
    }

    /**
     * ASYNC delivery runs this on an EventBus pool thread, apart from the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(UserSwitchEvent event) {
        Logger.warn("TelleFenManager", "TelleFenAccountChangeLinkAvailableEvent");
        refreshCurrentTab();
    }

    /**
     * Priority 10 lets this run before lower-priority subscribers in the same thread mode;
     * BACKGROUND keeps it off the main thread.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GameDownloadStateEvent event) {
        Logger.debug("TelleFenManager", "TelleFenDownloadStatusChangeEvent");
        if (event != null && 1 == event.status) {
            if (event.gameInfo != null) {
                // PlayStationGame playing can't replace
                PlayStationManager manager = PlayStationManager.instance;
                // Files are cleared and the info updated only if the game is not the one active in
                // PlayStationManager and ZtPlayStationManager has no engine for it; e.g. active
                // "g1" with an event for "g1" skips both steps.
                if ((!manager.gameActive || !TextUtil.equals(manager.currentGameId, event.gameInfo.gameId))
                        && !ZtPlayStationManager.isEngineExist(event.gameInfo.gameId)) {
                    DownloadFileUtils.removeGameFiles(event.gameInfo.gameId);
                    updateGameInfo(event.gameInfo);
                }
            }
            if (event.engineInfo != null) {
                onEngineDownloaded(event.engineInfo);
            }
        } else if (event != null && 2 == event.status) {
            // The same game and engine are reposted as a GameDownloadRequestEvent, with ids copied
            // out when present.
            GameDownloadRequestEvent requestEvent = new GameDownloadRequestEvent();
            requestEvent.gameInfo = event.gameInfo;
            if (event.gameInfo != null) {
                requestEvent.gameId = event.gameInfo.gameId;
            }
            requestEvent.engineInfo = event.engineInfo;
            if (event.engineInfo != null) {
                requestEvent.engineType = event.engineInfo.engineType;
            }
            EventBus.getDefault().post(requestEvent);

            // The failure report uses an empty game id or engine type 0 when the event lacks that
            // part.
            String gameId = (event.gameInfo != null) ? event.gameInfo.gameId : "";
            int engineType = (event.engineInfo != null) ? event.engineInfo.engineType : 0;

            ParamsBuilder pb = new ParamsBuilder();
            pb.params.put("from", TextUtil.emptyIfNull(SoGameManager.getInstance().fromTab));
            pb.params.put("game_id", gameId);
            pb.params.put("engine_type", engineType);
            WhoSpyUserRoleEnum.reportEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_DOWNLOAD_RES_FAILED", pb.build());
        }
    }

}
