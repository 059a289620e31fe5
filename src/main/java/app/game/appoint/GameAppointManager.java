/*
 * Tracks the games the current user has reserved. It keeps their ids per user as a JSON list in
 * app preferences and sends each addition or removal to the server as well. When the startup
 * config request reaches state 2, it either refetches the reserved ids from the server or checks
 * them for automatic download, throttled by stored timestamps, and it also refreshes the calendar
 * cache. Downloads taken from downloadQueue run one at a time: download cache events for
 * currentDownloadInfo update the progress popup, and on completion or failure pollNextDownload
 * moves to the next entry. Starting a download removes its reservation, and logout clears the
 * queue, the popup and the auto-download flag.
 */
package app.game.appoint;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kuaishou.android.security.KSecurity;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.config.startup.StartUpConfig;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;

import base.util.AppEnv;
import app.prefs.provider.PrefsHolder;
import app.kit.game.center.config.GameCenterConfig;
import app.common.util.AppUtils;
import app.gamecenter.api.GameApi;
import app.base.game.core.business.calendar.cache.CalendarQueryErrorHandler;
import app.base.game.core.business.calendar.cache.CalendarCache;
import app.base.game.core.business.calendar.cache.CalendarResponseConsumer;
import app.tracker.GameActivityTracker;
import app.download.concurrency.GameDownloadManager;
import app.game.log.DownloadLogger;
import app.base.text.common.util.Md5Utils;
import net.jaldazo.ThreadPools;
import app.popup.BasePopup;
import app.event.LogoutEvent;
import j.a.a.l3.a.AnimatorUtils;
import app.gamecenter.download.DownloadParams.DownloadAction;
import gamecenter.host.GameCenterConfigProvider;
import app.main.feature.game.dialog.AppointDialogHelper;
import app.core.feature.gamecenter.log.StatParams;
import app.main.feature.game.network.model.request.AppointGameRequest;
import app.main.feature.game.network.model.request.AutoDownloadRequest;
import app.main.feature.game.network.model.request.RemoveAppointRequest;
import app.main.feature.game.network.model.response.AppointGameInfo;
import app.feed.exposure.HomeUiModeManager;
import app.log.ServiceWarmup;
import app.core.util.DeviceUtils;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.shared.platform.preference.startup.model.GameStartupConfig;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameAppointManager {

    private static final String TAG = "GameCenterAppointM";
    /**
     * The download whose progress the popup is showing; only cache events with the same game id
     * update the popup or move on to the next queued download.
     */
    public ZtGameDownloadInfo currentDownloadInfo;
    /**
     * Downloads waiting to run after currentDownloadInfo. Its size plus one is shown as the number
     * of remaining downloads.
     */
    public Queue<ZtGameDownloadInfo> downloadQueue = new LinkedList<>();
    public static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    public static volatile GameAppointManager sInstance = null;
    /**
     * Game ids whose reservation is removed as soon as a download-start event arrives for them.
     */
    public Set<String> pendingGameIds = new HashSet<>();
    /**
     * Set once checkAutoDownload passes all its checks, so later calls skip with code 6. In this
     * class only the logout handler clears it.
     */
    public volatile boolean checkingAutoDownload;

    /**
     * Double-checked locking: sInstance is volatile, so a thread that sees it non-null also sees a
     * fully built instance, and the lock is taken only while it is still null.
     */
    public static GameAppointManager getInstance() {
        if (sInstance == null) {
            synchronized (GameAppointManager.class) {
                if (sInstance == null) {
                    sInstance = new GameAppointManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Logs a click event with the game id and the device and OAID identifiers (empty strings when
     * those are null), then asks the download manager to start the game.
     */
    public final void startDownload(final ZtGameDownloadInfo downloadInfo) {
        Logger.info(TAG, "start download downloadInfo=" + downloadInfo.getGameName());

        String gameId = downloadInfo.getGameId();

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = 849;
        elementPackage.name = gameId;
        elementPackage.status = 0;
        JsonObject params = new JsonObject();
        params.addProperty("deviceid", StringUtils2.emptyIfNull(DeviceUtils.getDeviceId(AppEnv.sContext)));
        params.addProperty("oaid", StringUtils2.emptyIfNull(KSecurity.getOAID()));
        elementPackage.params = params.toString();

        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = 30322;
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.elementPackage = elementPackage;
        clickEvent.type = 1;
        clickEvent.extraMessage = "";
        clickEvent.direction = 0;
        clickEvent.urlPackage = urlPackage;

        SingletonRegistry.get(ServiceWarmup.class).logClickEvent(clickEvent, false, null, StatParams.INSTANCE);

        // The reservation is removed only when dispatchAction reports that the start was handled;
        // otherwise the reservation stays in both the local list and the server.
        boolean hitDownload = GameDownloadManager.getInstance().dispatchAction(DownloadAction.START, downloadInfo);
        if (hitDownload) {
            Logger.debug(TAG, "start download downloadInfo and process success");
            // 开始下载启动后  删除预约
            removeAppointedGame(downloadInfo.getGameId());
        }
    }

    /**
     * Sends the reservation to the server, then adds the id to the stored per-user list. The
     * server request goes out even when the id is already stored locally.
     */
    @SuppressLint("CheckResult")
    public void addAppointedGame(final String gameId) {
        if (StringUtils2.isEmpty(gameId)) {
            Logger.debug(TAG, "ignore add, because gameId is null");
            return;
        }
        Logger.debug(TAG, "add gameId=" + gameId);
        AppointGameRequest request = new AppointGameRequest();
        request.mGameId = gameId;
        AnimatorUtils.getApiService().addAppointGame(new Gson().toJson(request))
                .observeOn(ThreadPools.trivialScheduler)
                .subscribe(new AddAppointConsumer(this), new AddAppointErrorConsumer(this));
        final List<String> gameIds = getAppointedGameIds();
        List<String> temp;
        // A null list means nothing is stored yet or no user is available, so a new one-element
        // list is built. A duplicate id returns before saving, so the list never holds an id
        // twice.
        if (gameIds == null) {
            temp = new ArrayList<>();
            temp.add(gameId);
        } else if (gameIds.contains(gameId)) {
            return;
        } else {
            gameIds.add(gameId);
            temp = gameIds;
        }
        saveAppointedGameIds(temp);
    }

    /**
     * Asks the server which of the given reserved games should auto-download. Each early return
     * logs a numeric skip code along with the ids: already checking, not logged in, no live home
     * UI instance, feature disabled in config, or called too soon.
     */
    public void checkAutoDownload(List<String> gameIds) {
        Logger.info(TAG, "checkAutoDownload try begin");
        if (gameIds == null || gameIds.isEmpty()) {
            Logger.info(TAG, "checkAutoDownload gameIds is empty!");
            return;
        }

        if (this.checkingAutoDownload) {
            AnimatorUtils.logSkipAutoDownload(6, gameIds);
            return;
        }

        if (!QCurrentUser.ME.isLogined()) {
            AnimatorUtils.logSkipAutoDownload(7, gameIds);
            return;
        }

        if (HomeUiModeManager.get().obtainAliveInstance() == null) {
            AnimatorUtils.logSkipAutoDownload(8, gameIds);
            return;
        }

        GameCenterConfig gameCenterConfig0 = SingletonRegistry.get(GameCenterConfigProvider.class).getConfig();
        boolean enableAutoDownloadGame = gameCenterConfig0 != null && gameCenterConfig0.mEnableAutoDownloadGame;
        if (!enableAutoDownloadGame) {
            AnimatorUtils.logSkipAutoDownload(9, gameIds);
            return;
        }

        // When the config is null, tooFrequently stays false and the request is not throttled.
        // Example: with an interval of 60000 ms and a last request 30000 ms ago, passedTime is
        // 30000, which is below 60000, so the call skips with code 10.
        GameCenterConfig gameCenterConfig1 = SingletonRegistry.get(GameCenterConfigProvider.class).getConfig();
        boolean tooFrequently = false;
        if (gameCenterConfig1 != null) {
            final long lastRequestGameListTime = PrefsHolder.getInstance().getLong("LAST_REQUEST_GAME_LIST_TIME", 0);
            long passedTime = System.currentTimeMillis() - lastRequestGameListTime;
            tooFrequently = passedTime < gameCenterConfig1.mGameListRequestIntervalMs;
        }
        if (tooFrequently) {
            AnimatorUtils.logSkipAutoDownload(10, gameIds);
            return;
        }

        Logger.info(TAG, "pass through check");
        this.checkingAutoDownload = true;

        if (gameIds.isEmpty()) {
            Logger.debug(TAG, "appointed gameIds is empty");
            return;
        }
        Logger.info(TAG, "appointed gameIds=" + Md5Utils.join(gameIds, ","));

        final long currentTime = System.currentTimeMillis();
        // The timestamp is written before the request is sent, so a failed request still blocks
        // the next attempt for the full interval.
        PrefsHolder.getInstance().edit()
                .putLong("LAST_REQUEST_GAME_LIST_TIME", currentTime).apply();

        AutoDownloadRequest request = new AutoDownloadRequest();
        request.mGameIds = gameIds;
        AnimatorUtils.getApiService().getAutoDownloadGames(new Gson().toJson(request))
                .observeOn(ThreadPools.trivialScheduler)
                .subscribe(new AutoDownloadConsumer(this, gameIds), new AutoDownloadErrorConsumer(this));
    }

    /**
     * Moves the head of downloadQueue into currentDownloadInfo and returns true only when there
     * was a non-null entry. LinkedList accepts null elements, so a polled null returns false and
     * leaves currentDownloadInfo null.
     */
    public final boolean pollNextDownload() {

        if (this.downloadQueue.isEmpty()) {
            Logger.debug(TAG, "list is empty");
            return false;
        }

        this.currentDownloadInfo = this.downloadQueue.poll();
        if (this.currentDownloadInfo == null) {
            Logger.debug(TAG, "list downloadInfo is null");
            return false;
        }

        return true;
    }

    @SuppressLint("CheckResult")
    public void removeAppointedGame(String gameId) {
        if (StringUtils2.isEmpty(gameId)) {
            Logger.debug(TAG, "ignore remove, because gameId is null");
            return;
        }
        Logger.debug(TAG, "remove gameId=" + gameId);
        RemoveAppointRequest request = new RemoveAppointRequest();
        request.mGameIdList = new ArrayList<>();
        request.mGameIdList.add(gameId);
        AnimatorUtils.getApiService().removeAppointGame(new Gson().toJson(request))
                .observeOn(ThreadPools.trivialScheduler)
                .subscribe(new RemoveAppointConsumer(this), new RemoveAppointErrorConsumer(this));
        List<String> gameIds = getAppointedGameIds();
        if (gameIds == null || !gameIds.contains(gameId)) {
            Logger.debug(TAG, "ignore remove, because not contained");
            return;
        }

        gameIds.remove(gameId);
        saveAppointedGameIds(gameIds);
    }

    /**
     * Reads the list stored under a key that ends with the current user's id. It returns null, not
     * an empty list, when no user is available or nothing is stored, so callers must check for
     * null.
     */
    public List<String> getAppointedGameIds() {
        if (!GameActivityTracker.isUserAvailable()) {
            return null;
        }
        String gameIdsStr = AppUtils.getString(String.format("APPOINTED_GAME_IDS_%s", QCurrentUser.me().getId()), "");
        if (StringUtils2.isEmpty(gameIdsStr)) {
            return null;
        }
        Type type = new AppointedGameIdsTypeToken(this).getType();
        return new Gson().fromJson(gameIdsStr, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZtGameDownloadCacheEvent event) {
        if (event != null) {
            ZtGameDownloadInfo eventInfo = event.mDownloadInfo;
            if (eventInfo != null && currentDownloadInfo != null
                    && eventInfo.getGameId().equals(this.currentDownloadInfo.getGameId())) {
                // 显示进度
                AppointDialogHelper helper = AppointDialogHelper.INSTANCE;
                ZtGameDownloadInfo progressInfo = event.mDownloadInfo;
                // The count passed is the queue size plus one, so the current download is
                // included. Example: with two downloads still queued, the popup shows 3.
                int size = downloadQueue.size();
                BasePopup popup = helper.mPopup;
                if (popup != null) {
                    View contentView = popup.mContentView;
                    if (contentView != null && progressInfo != null) {
                        // The popup is updated only while AppointDialogHelper still holds a popup
                        // with a content view; otherwise the event only advances the queue.
                        helper.showDownloadProgress(contentView.getRootView(), progressInfo, size + 1, true);
                    }
                }

                // 完成状态 需要下载下一个条目
                if (event.mDownloadInfo.isCompleteStatus() || event.isFailedStatus()) {
                    if (pollNextDownload()) {
                        // poll 成功切换currentDownloadInfo 然后展示下一个任务的进度
                        Logger.info(TAG, "show nextInfo=" + this.currentDownloadInfo.getGameName());
                        AppointDialogHelper nextHelper = AppointDialogHelper.INSTANCE;
                        // currentDownloadInfo has just been replaced by pollNextDownload, so the
                        // progress shown is for the next game and counts only what remains after
                        // it.
                        ZtGameDownloadInfo nextInfo = this.currentDownloadInfo;
                        int nextSize = downloadQueue.size();
                        BasePopup nextPopup = nextHelper.mPopup;
                        if (nextPopup != null) {
                            View contentView = nextPopup.mContentView;
                            if (contentView != null && nextInfo != null) {
                                nextHelper.showDownloadProgress(contentView.getRootView(), nextInfo, nextSize + 1, true);
                            }
                        }
                    }
                }
            }
        }

        // This check runs for every event, whether or not it matches currentDownloadInfo, so a
        // pending game's reservation is dropped as soon as its download starts.
        if (event != null && event.mDownloadInfo != null && event.isStartStatus()
                && pendingGameIds.contains(event.mDownloadInfo.getGameId())) {
            removeAppointedGame(event.mDownloadInfo.getGameId());
        }
    }

    /**
     * A null list is stored as an empty string, which getAppointedGameIds reads back as null.
     * Nothing is written when no user is available.
     */
    public void saveAppointedGameIds(List<String> gameIds) {
        if (!GameActivityTracker.isUserAvailable()) {
            return;
        }
        String featureKey = String.format("APPOINTED_GAME_IDS_%s", QCurrentUser.me().getId());
        String value = gameIds == null ? "" : new Gson().toJson(gameIds);
        AppUtils.putString(featureKey, value);
    }

    /**
     * Unlike getAppointedGameIds, this returns a new empty list instead of null when no user is
     * available or nothing is stored.
     */
    @NonNull
    public final List<String> getAppointDialogGameIds() {
        if (!GameActivityTracker.isUserAvailable()) {
            return new ArrayList<>();
        }
        String gameIdsStr = AppUtils.getString(String.format("SHOW_APPOINT_DIALOG_GAME_IDS_%s", QCurrentUser.me().getId()), "");
        if (StringUtils2.isEmpty(gameIdsStr)) {
            return new ArrayList<>();
        }
        Type type = new AppointDialogGameIdsTypeToken(this).getType();
        return new Gson().fromJson(gameIdsStr, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartUpConfig.StartupRequestStateEvent event) {
        if (event.mState != 2) {
            return;
        }
        Logger.info(TAG, "onEvent Startup");
        if (!QCurrentUser.ME.isLogined()) {
            return;
        }
        if (GameActivityTracker.isUserAvailable()) {
            GameStartupConfig startupConfig = GameStartupConfig.get();
            if (startupConfig != null) {
                long currentTime = System.currentTimeMillis();
                long lastGetAppointedIdsTime = !GameActivityTracker.isUserAvailable() ? 0 : AppUtils.getLong(String.format("APPOINTED_GAME_ID_LAST_QUERY_TIME_%s", QCurrentUser.me().getId()), 0L);
                // Math.abs makes a clock set back behave like a long gap, so it triggers a refetch
                // instead of blocking refetches until the clock catches up.
                long diffTime = Math.abs(currentTime - lastGetAppointedIdsTime);
                // 配置里面得不到话 默认是24小时查询一次
                long queryInterval = startupConfig.mReqAppointedGameIdInterval;
                // A configured interval of zero or less falls back to one day. Example: an
                // interval of 0 gives 86400000 ms, so ids fetched 23 hours ago are not fetched
                // again, and the stored ids are checked for auto-download instead.
                long interval = queryInterval > 0 ? queryInterval : DAY_MILLIS;
                if (diffTime > interval) {
                    AnimatorUtils.getApiService().getAppointedGameIds()
                            .observeOn(ThreadPools.trivialScheduler)
                            .subscribe(new AppointedGameIdsConsumer(this), new AppointedGameIdsErrorConsumer(this));
                } else {
                    checkAutoDownload(getAppointedGameIds());
                }
            } else {
                // Without a startup config there is no interval to compare against, so the stored
                // ids go straight to checkAutoDownload and no refetch happens.
                checkAutoDownload(getAppointedGameIds());
            }

        }
        // The calendar refresh runs after the reserved-id logic, even for users who are not
        // available, and has its own timestamp key.
        CalendarCache calendarCache = CalendarCache.getInstance();
        long lastGetCalendarTime = AppUtils.getLong("KEY_CALENDAR_LAST_QUERY_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastGetCalendarTime > CalendarCache.QUERY_INTERVAL_MS) {
            DownloadLogger.info("ZtGameCalendar", "query calendar list");

            // The query time is stored before the request is sent, so a failing query is not
            // retried until CalendarCache.QUERY_INTERVAL_MS has passed again.
            AppUtils.putLong("KEY_CALENDAR_LAST_QUERY_TIME", System.currentTimeMillis());
            GameApi.queryCalendarList().observeOn(ThreadPools.computationScheduler).subscribe(new CalendarResponseConsumer(calendarCache), CalendarQueryErrorHandler.INSTANCE);
        }
    }

    /**
     * Orders by release time with the newest first. Example: release times 200 and 100 compare as
     * -1, so the game released at 200 sorts ahead of the one released at 100.
     */
    public static int compareByReleaseTime(AppointGameInfo o1, AppointGameInfo o2) {
        if (o1.mReleaseTime < o2.mReleaseTime) {
            return 1;
        } else if (o1.mReleaseTime > o2.mReleaseTime) {
            return -1;
        }
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        Logger.info(TAG, "onEvent Logout");
        checkingAutoDownload = false;

        AppointDialogHelper helper = AppointDialogHelper.INSTANCE;
        BasePopup clientEventParam = helper.mPopup;
        if (clientEventParam != null) {
            // The popup is dismissed only if it is showing, but the helper's reference is always
            // cleared, so later progress events find no popup and do not update it.
            if (clientEventParam.mShowing) {
                clientEventParam.dismiss(0);
            }
            helper.mPopup = null;
        }
        currentDownloadInfo = null;
        downloadQueue.clear();
    }
}
