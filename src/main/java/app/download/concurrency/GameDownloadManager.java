/*
 * Keeps the in-memory set of game APK download tasks and routes user and automatic download
 * actions to the right downloader. Start and resume requests pass a storage permission request, a
 * network check and a queue of dialogs before performAction hands the task to a downloader chosen
 * by its type. The cache in mDownloadHelper is filled only from database change events through
 * updateCachedInfo. Cache events are then fanned out to per-id listeners and weakly held global
 * listeners. Login, tab and network events trigger state restoration and delayed automatic
 * resumption of unfinished tasks.
 */
package app.download.concurrency;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.util.FileUtil;
import app.infra.io.storage.StorageUtils;
import app.retrofit.network.NetworkMonitor.NetworkChangedEvent;
import app.retrofit.network.NetworkMonitor.NetworkReadyEvent;
import app.prefs.provider.PrefsHolder;
import app.common.util.AppUtils;
import app.kit.base.utils.PermissionCheckAction;
import app.kit.data.store.db.GameDownloadDao;
import app.kit.data.store.db.event.DbChangeEvent;
import app.GameSdk;
import app.download.config.DownloadConfig;
import app.kit.game.core.common.download.cache.GameInfoCache;
import app.download.db.DownloadDbHelper;
import app.kit.game.core.common.download.downloader.keepalive.KeepAliveDownloader;
import app.kit.game.core.common.download.downloader.normal.NormalDownloader;
import app.download.concurrency.task.control.DownloadTaskController;
import app.tracker.GameActivityTracker;
import app.game.log.DownloadLogger;
import app.kit.game.core.feature.web.callback.DownloadOptions;
import app.dialog.PopupDialog;
import app.core.download.DownloadListener;
import app.gamecenter.download.DownloadParams;
import app.gamecenter.download.DownloadParams.DownloadAction;
import app.gamecenter.download.DownloadParams.ParamsDownloadInfo;
import app.event.LocalTabHideEvent;
import app.main.core.gamecenter.tracker.GameInstallTracker;
import app.main.core.gamecenter.tracker.PauseDialogHandler;
import app.main.core.gamecenter.tracker.PauseProgressHandler;
import app.post.PermissionHelper;

import android.webkit.URLUtil;
import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.downloader.ZtGameBaseDownloader;
import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;
import com.kwai.game.core.subbus.gamecenter.ui.dialog.ZtGameDialogManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;
import org.greenrobot.eventbus.EventBus;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 游戏的 下载管理类
 */
public class GameDownloadManager {

  /**
   * Singleton holder; volatile so the double-checked locking in getInstance never hands out a
   * half-built instance to another thread.
   */
  public static volatile GameDownloadManager sInstance = null;
  /**
   * In-memory task cache: mGameInfos maps game id to info and mUrl2GameId maps URL to game id. It
   * is written only by updateCachedInfo and the delete branch of the database event handler, and
   * cleared by restoreDownloadState. Every lookup in this class reads here, not the database.
   */
  public final GameInfoCache mDownloadHelper = new GameInfoCache();
  /**
   * When true, performAction and the offline START branch stamp allowNetworkType 1 on the task,
   * and autoResumeDownloads resumes tasks whatever their own network setting. Persisted by
   * setAllowNetwork and reloaded at the end of restoreDownloadState.
   */
  public boolean mAllowNetwork = false;
  /**
   * Set only by checkNext, so its package stop runs once per instance.
   */
  public boolean mAutoResumed = false;
  public final DownloadTaskManager mQueue = new DownloadTaskManager();
  /**
   * Auto-resume ordering: non-null before null, non-waiting before waiting, then by waiting
   * timestamps.
   */
  public final Comparator<ZtGameDownloadInfo> mComparator = GameDownloadManager::compareWaitTime;
  /**
   * Game id to (trace id, elapsedRealtime at creation). getOrCreateTraceId reuses an entry for
   * under one second, and insert or delete cache events drop the entry for that game.
   */
  public final Map<String, Pair<String, Long>> mTraceIdCache =
      new ConcurrentHashMap<>();

  /**
   * (bizId, listener) pairs added by registerListener; onEvent calls each pair whose bizId matches
   * and drops it once the stage is "complete".
   */
  public List<Pair<String, DownloadListener>> mListeners =
      new ArrayList<Pair<String, DownloadListener>>();
  /**
   * Reverse of mListeners; registerListener uses it to refuse a listener that is already
   * registered, so one listener object holds at most one pair.
   */
  public Map<DownloadListener, String> mListener2GameId =
      new ArrayMap<DownloadListener, String>();
  /**
   * Download id to the bizIds registered for it, without duplicate bizIds; onEvent iterates this
   * list to find which listeners to call.
   */
  public Map<String, List<String>> mDownloadId2GameIds =
      new ArrayMap<String, List<String>>();
  /**
   * BizId to the download id of its latest registerListener call; a later registration for the
   * same bizId overwrites it.
   */
  public Map<String, String> mGameId2DownloadId = new ArrayMap<String, String>();
  /**
   * Listeners held through WeakReference so this map does not keep them alive; onEvent skips
   * entries whose referent has been cleared.
   */
  public Map<String, WeakReference<DownloadListener>> mGlobalListeners =
      new ConcurrentHashMap<>();

  /**
   * Each instance registers itself on the default EventBus, so the onEvent methods below receive
   * cache, database, tab and network events.
   */
  public GameDownloadManager() {
    EventBus.getDefault().register(this);
  }

  /**
   * Double-checked locking: the unsynchronized read keeps the common path lock-free and the second
   * check inside the lock stops two threads from both constructing.
   */
  public static GameDownloadManager getInstance() {
    if (sInstance == null) {
      synchronized (GameDownloadManager.class) {
        if (sInstance == null) {
          sInstance = new GameDownloadManager();
        }
      }
    }
    return sInstance;
  }

  /**
   * Sort key for auto-resume. Two waiting tasks compare by start waiting time, two non-waiting
   * tasks by end waiting time, and a waiting task always sorts after a non-waiting one. Example:
   * waiting A started at 100 and waiting B at 50 gives compare(100, 50) = 1, so B goes first.
   */
  public static int compareWaitTime(ZtGameDownloadInfo info1, ZtGameDownloadInfo info2) {
    if (info1 == info2) {
      return 0;
    }
    if (info1 == null || info2 == null) {
      if (info1 != null) { //info2 == null
        return -1;
      } else if (info2 != null) { //info1 == null
        return 1;
      } else { //info1 == null && info2 == null
        return 0;
      }
    }

    long first;
    long second;
    if (info1.isWaitStatusOnly() && info2.isWaitStatusOnly()) {
      first = info1.getStartWaitingTime();
      second = info2.getStartWaitingTime();
    } else if (info1.isWaitStatusOnly()) {
      // left is waiting status, right is other status
      return 1;
    } else if (info2.isWaitStatusOnly()) {
      // left is other status, right is waiting status
      return -1;
    } else {
      // left and right are other status
      first = info1.getEndWaitingTime();
      second = info2.getEndWaitingTime();
    }
    // Long.compare avoids the overflow that subtracting two long timestamps could cause.
    return Long.compare(first, second);
  }

  /**
   * Constructs the download apk cache directory for a downloader type and game.
   */
  public static String buildApkPath(String gameId, int type) {
    // Builds <cache dir>/<type>/<gameId>; for gameId "123" and type 1 the result ends in
    // ".game_apk_cache/1/123". An empty gameId yields only the per-type directory, and 80 is just
    // the builder's initial capacity.
    StringBuilder path = new StringBuilder(80);
    path.append(getApkCacheDir().getAbsolutePath());
    path.append(File.separator);
    path.append(type);
    if (!TextUtils.isEmpty(gameId)) {
      path.append(File.separator);
      path.append(gameId);
    }
    return path.toString();
  }

  public static void logDownloadStart(ZtGameDownloadInfo info) {
    // Reports event code 3 for this game through AppUtils.
    AppUtils.reportGameEvent(3, info.getGameId());
  }

  /**
   * Make sure there is a ZtGameDownloadInfo instance between cacheInfo & download manager.
   */
  public static void addDownloadIfMissing(ZtGameDownloadInfo info) {
    // Checks only the in-memory cache; addTask writes through the DAO, and this class fills the
    // cache only from database change events via updateCachedInfo.
    if (getInstance().getTaskByGameId(info.getGameId()) == null) {
      getInstance().addTask(info);
    }
  }

  @NonNull
  public static File getApkCacheDir() {
    // Lives under the app's external files directory and is created on demand on every call, so
    // callers can write into it directly.
    File rootDir = new File(GameSdk.appContext.getExternalFilesDir(null), ".game_apk_cache");
    if (!rootDir.exists()) {
      rootDir.mkdirs();
    }
    return rootDir;
  }

  /**
   * Return available size of the apk cache directory, -1 on failure.
   */
  public static long getAvailableSpace() {
    try {
      // Any storage query failure is logged and mapped to -1, so callers must treat negative
      // values as unknown rather than as zero free bytes.
      return StorageUtils.getAvailableBytes(getApkCacheDir().getAbsolutePath());
    } catch (Exception e) {
      DownloadLogger.logException(e);
      return -1;
    }
  }

  /**
   * 得到下载器
   *
   * @param type 类型
   */
  public ZtGameBaseDownloader getDownloader(int type) {
    // Type 1 selects the keep-alive downloader. Type 0 and every other value select the normal
    // downloader, so this never returns null for an unknown type.
    switch (type) {
      case 0:
        return NormalDownloader.INSTANCE; // 自研的下载器
      case 1:
        return KeepAliveDownloader.INSTANCE; // 保活的下载器
      default:
        return NormalDownloader.INSTANCE; // 自研的下载器
    }
  }

  /**
   * Return current downloading tasks with {@link #getAllTasks()}
   */
  public List<ZtGameDownloadInfo> getDownloadingTasks() {
    List<ZtGameDownloadInfo> retList = new ArrayList<>();
    for (ZtGameDownloadInfo info : getAllTasks()) {
      if (info != null && info.isDownloadingStatus()) {
        retList.add(info);
      }
    }
    return retList;
  }

  /**
   * Check storage permission
   */
  public void requestStoragePermission(
      Activity activity, DownloadAction action, ZtGameDownloadInfo info) {
    // Shortcut path without dialogs or network checks: a granted result goes straight to
    // performAction through onDownloadPermissionResult, and a stream error marks the task failed
    // through onPermissionError.
    PermissionHelper.request(
        activity, "android.permission.WRITE_EXTERNAL_STORAGE")
        .subscribe(
            result -> onDownloadPermissionResult(info, action, result),
            throwable -> onPermissionError(info, throwable));
  }

  /**
   * 对游戏执行对应的操作
   *
   * @param activity 界面对象
   * @param action 操作类型
   * @param info 游戏实体
   * @param obj 数据对象
   *  @param downloadCallback 回调
   */
  public void handleDownloadAction(
      Activity activity, DownloadAction action, ZtGameDownloadInfo info, Object obj, @Nullable DownloadOptions downloadCallback) {
    // 初始化下载器类型/打点 id
    if (TextUtils.isEmpty(info.getTraceId())) { // 如果为空的话
      // Type and trace id are filled only when the trace id is missing, so a task that already has
      // one keeps it across repeated actions.
      ensureDownloaderType(info);// 如果空尝试获取下载器的类型，并且重新初始化一下
      info.setTraceId(getOrCreateTraceId(info.getGameId()));// 重新赋值
    }

    // Only START, RESUME and PAUSE are handled here; any other action, STOP included, does nothing
    // in this method.
    if (action == DownloadAction.START) { //开始下载

      // 网络本身不可用，直接告知用户且不需要看各种网络和版本限制了
      if (!GameActivityTracker.isNetworkConnected()) {
        // Offline START ends here before any dialog: the user sees a toast, the task gets status 9
        // applied through a DownloadStatusRunnable on the downloader executor, and the error is
        // tracked.
        GameActivityTracker.sdk.showToast(2131698520);
        if (mAllowNetwork) {
          info.setAllowNetworkType(1);
        }

        //节点操作
        info.setDownloadStatus(9);
        ZtGameBaseDownloader.execute(new DownloadStatusRunnable(info));

        // track
        GameInstallTracker
            .trackError(info, "GCDM_NETWORK_CANNOT_CONNECT");
        return;
      }

      // 依次展示开始下载前的弹窗
      final ZtGameDialogManager d = new ZtGameDialogManager();
      StartDialogCallback callback = new StartDialogCallback(this, info, action, downloadCallback);
      d.mDialogQueue = new LinkedList<>(d.mStartDialogs);
      d.mActivity = activity;
      d.mDownloadInfo = info;
      d.mExtra = obj;
      d.mCallback = callback;
      d.showNext();

    } else if (action == DownloadAction.RESUME) {//下载的重新

      // 网络本身不可用，直接告知用户且不需要看各种网络和版本限制了
      if (!GameActivityTracker.isNetworkConnected()) {
        // Offline RESUME only shows the toast and tracks the error; unlike START it changes
        // neither the status nor the allowed network type.
        GameActivityTracker.sdk.showToast(2131698520);
        // track
        GameInstallTracker
            .trackError(info, "GCDM_NETWORK_CANNOT_CONNECT");
        return;
      }

      // 依次展示恢复下载前的弹窗
      final ZtGameDialogManager d = new ZtGameDialogManager();
      // Same dialog sequence as START but seeded from mResumeDialogs and ending in
      // ResumeDialogCallback.
      ResumeDialogCallback callback = new ResumeDialogCallback(this, info, action, downloadCallback);
      d.mDialogQueue = new LinkedList<>(d.mResumeDialogs);
      d.mActivity = activity;
      d.mDownloadInfo = info;
      d.mExtra = obj;
      d.mCallback = callback;
      d.showNext();

    } else if (action == DownloadAction.PAUSE) {//下载的暂停

      // 下载中停止下载的弹窗
      if (!GameInstallTracker.blockedGameIds.contains(info.getGameId())
          && activity != null) {
        // Speed and byte counts are snapshots taken now and handed to the progress handler, not
        // live values.
        int speed = info.getSpeed();
        long allSize = info.getTotalBytes();
        long finishSize = info.getCurrentBytes();
        PopupDialog.Builder builder = new PopupDialog.Builder(activity);
        builder.mCancelable = false;
        builder.mShowCloseButton = true;
        builder.mProgressHandler =
            new PauseProgressHandler(speed, allSize, finishSize, info,
                activity, obj);
        builder.mPauseHandler = new PauseDialogHandler(info, obj);
        builder.build().show();
      }
      performAction(info, action); // 暂停
    }
  }

  /**
   * 对游戏执行对应的操作 - 正式处理操作 - 不用回调
   *
   */
  public void handlePermissionResult(
      Activity activity, DownloadAction action, ZtGameDownloadInfo info, Object obj, DownloadOptions downloadCallback, Permission result) throws Exception {
    // Denial is only tracked and leaves the task's status untouched; a grant runs the full
    // handleDownloadAction path, including the network check and dialogs.
    if (!result.granted) {
      GameInstallTracker.trackPermissionDenied(info);
    } else {
      handleDownloadAction(activity, action, info, obj, downloadCallback);
    }
  }

  public void startDownload(
      Activity activity, DownloadAction action, ZtGameDownloadInfo info, Object obj,
      @Nullable JSONObject jsonObject, @Nullable String subBiz) {
    // Same as startDownloadWithListener without caller options.
    startDownloadWithListener(activity, action, info, obj, jsonObject, subBiz, null);
  }

  /**
   * 开始下载游戏
   */
  public void startDownloadWithListener(
      Activity activity, DownloadAction action, ZtGameDownloadInfo info, Object obj,
      @Nullable JSONObject jsonObject, @Nullable String subBiz, DownloadOptions downloadCallback) {
    // A null task gets a toast and no tracking, trace id or permission request.
    if (info == null) {
      GameActivityTracker.sdk.showToast(2131698586);
      return;
    }

    // 初始换下载类型
    ensureDownloaderType(info);
    // 初始打点id
    info.setTraceId(getOrCreateTraceId(info.getGameId()));
    // 打点
    GameInstallTracker.trackAction(action, info, obj, jsonObject, subBiz);
    // 检查权限
    String permisson = "android.permission.WRITE_EXTERNAL_STORAGE";
    // Permission state is read before the request, so PermissionCheckAction can tell an earlier
    // grant from one given at this prompt.
    boolean hasGranted =  androidx.core.content.ContextCompat.checkSelfPermission(activity, permisson) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    // PermissionCheckAction sees each result first through doOnNext, then handlePermissionResult
    // proceeds; a stream error marks the task failed through onStorageError.
    PermissionHelper.requestWith(new RxPermissions(activity), activity, permisson, false)
        .doOnNext(new PermissionCheckAction(action, info, permisson, obj, downloadCallback, activity, hasGranted))
        .subscribe(result -> handlePermissionResult(activity, action, info, obj, downloadCallback, result),
            throwable -> onStorageError(info, throwable));
  }

  /**
   * Update info with internal item cache.
   */
  public final void updateCachedInfo(ZtGameDownloadInfo info) {
    // Stores a task read from the database into both cache maps and posts a
    // ZtGameDownloadCacheEvent for it.
    if (info == null) { //为空直接返回
      return;
    }
    ZtGameDownloadInfo cachedInfo = mDownloadHelper.get(info.getGameId());//找到对应的缓存
    if (cachedInfo != null) { //如果有缓存
      // The transient info of the cached object is carried to the new object, because the new one
      // replaces it in the map and would otherwise lose it.
      info.setTransientInfo(cachedInfo.getTransientInfo());//设置缓存，不感知app的状态下载人数
      String gameId = info.getGameId();
      mDownloadHelper.mGameInfos.put(gameId, info);
      mDownloadHelper.mUrl2GameId.put(info.getUrl(), gameId);
      // An existing entry posts an event carrying both old and new objects with code 3, so
      // listeners can diff them. A new entry posts only the new object with code 1 and is tracked
      // as a download start.
      FileUtil.post(new ZtGameDownloadCacheEvent(cachedInfo, info, 3));
    } else {
      String gameId = info.getGameId();
      mDownloadHelper.mGameInfos.put(gameId, info);
      mDownloadHelper.mUrl2GameId.put(info.getUrl(), gameId);
      FileUtil.post(new ZtGameDownloadCacheEvent(info, 1));
      GameInstallTracker.trackEvent(info, "GCDM_BEGIN_DOWNLOAD");
    }
  }

  public void onDownloadPermissionResult(ZtGameDownloadInfo info, DownloadAction action,
      Permission result)
      throws Exception {
    // No dialogs or network check on this path: a grant calls performAction directly.
    if (!result.granted) {
      GameInstallTracker.trackPermissionDenied(info);
    } else {
      performAction(info, action);
    }
  }

  public final void failDownload(ZtGameDownloadInfo info, String message) {
    // Marks the task with the message, status 8 and JS result code -1, then posts a cache event
    // with code 4 so listeners see the change.
    info.setErrorMessage(message);
    info.setDownloadStatus(8);
    info.setJsResultCode(-1);
    FileUtil.post(new ZtGameDownloadCacheEvent(info, 4));
  }

  public void onPermissionError(ZtGameDownloadInfo info, Throwable throwable) throws Exception {
    failDownload(info, throwable.getMessage());
  }

  /**
   * Make sure downloaders stop all downloads not matter what by package name.
   */
  public void stopByPackageName(String packageName) {
    // Only the first cached task with this package name is cancelled.
    ZtGameDownloadInfo info = findByPackageName(packageName);// 找到正在下载的游戏
    if (info != null) {
      cancelTask(info);//停止
    }
  }

  /**
   * Registers a listener for the download of the given request.
   */
  public void registerListener(String bizId, DownloadParams request,
      DownloadListener listener) {
    // Ignored unless bizId is non-empty, request and listener are non-null and the listener is
    // new. Example: two listeners registering bizId "a" for one download id leave ["a"] once in
    // mDownloadId2GameIds but two pairs in mListeners.
    if (!TextUtils.isEmpty(bizId) && request != null && listener != null
        && !mListener2GameId.containsKey(listener)) {
      List<String> bizIds = mDownloadId2GameIds.get(request.mDownloadId);
      if (bizIds == null) {
        bizIds = new ArrayList<String>();
      }
      if (!bizIds.contains(bizId)) {
        bizIds.add(bizId);
      }
      // Written back each time because a newly created list is not yet in the map.
      mDownloadId2GameIds.put(request.mDownloadId, bizIds);

      mListeners.add(new Pair<>(bizId, listener));
      mListener2GameId.put(listener, bizId);
      mGameId2DownloadId.put(bizId, request.mDownloadId);
    }
  }

  public final void autoResumeDownloads(boolean ignoreNetworkStatus) {
    // Every failure in the resume pass is caught and printed, so one bad task stops the rest
    // without reaching the caller.
    try {
      // Without mounted external storage or the write permission the pass ends quietly and leaves
      // every task as it is.
      if (!Environment.getExternalStorageState().equalsIgnoreCase(
          Environment.MEDIA_MOUNTED)) {
        return;
      }
      // 检查存储权限
      if (!PermissionHelper.hasPermission(GameSdk.appContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
        return;
      }
      // after incomplete tasks，check all incomplete tasks
      List<ZtGameDownloadInfo> incompleteTasks = getIncompleteTasks();
      // Sorting fixes the order of START calls: non-waiting tasks by end waiting time first, then
      // waiting tasks by start waiting time.
      Collections.sort(incompleteTasks, mComparator);
      // 待处理任务
      if (incompleteTasks.size() > 0) {
        DownloadLogger.logInfo("ZtGameDownloadManager", "checkAutoResume size:" +
            incompleteTasks.size());
        int defaultType = getDefaultDownloaderType();// 获取默认的下载器
        for (ZtGameDownloadInfo info : incompleteTasks) {
          // check url and network type
          if (!TextUtils.isEmpty(info.getUrl()) && URLUtil.isNetworkUrl(info.getUrl())
              && (ignoreNetworkStatus || mAllowNetwork || info.isAllowAll())) {
            // With selection disabled, the per-type enable flag decides. With selection enabled,
            // type 0 may run when a custom type is enabled or keep-alive is unsupported, and type
            // 1 only when keep-alive is supported. Any other type keeps canDownload true.
            int taskType = info.getDownloaderType();// 具体的类型
            boolean selectEnabled = DownloadConfig.settings.isDownloaderSelectEnabled();
            boolean canDownload = true;

            if (!selectEnabled && taskType == 0) {
              canDownload = DownloadConfig.settings.isNormalDownloaderEnabled();
            } else if (!selectEnabled && taskType == 1) {
              canDownload = DownloadConfig.settings.isKeepAliveDownloaderEnabled();
            } else if (taskType == 0) {
              canDownload = DownloadConfig.settings.isCustomDownloaderTypeEnabled()
                  || !DownloadConfig.isKeepAliveSupported();
            } else if (taskType == 1) {
              canDownload = DownloadConfig.isKeepAliveSupported();
            }

            // A disallowed task whose type differs from the default is rebuilt with the default
            // type and status 0 but the same trace id. The old one is cancelled with its own
            // downloader and the copy started. Example: selection enabled, keep-alive unsupported,
            // type 1 gives canDownload false and a default of 0.
            if (!canDownload && defaultType != info.getDownloaderType()) {
              ZtGameDownloadInfo info2 = new ZtGameDownloadInfo();
              info2.setDownloaderType(defaultType)
                  .setGameId(info.getGameId())
                  .setPackageName(info.getPackageName())
                  .setUrl(info.getUrl())
                  .setTotalBytes(info.getTotalBytes())
                  .setGameName(info.getGameName())
                  .setGameIcon(info.getGameIcon())
                  .setSignature(info.getSignature())
                  .setMd5(info.getMd5())
                  .setStatsticData(info.getStatsticData())
                  .setAllowNetworkType(info.getAllowNetworkType())
                  .setTraceId(info.getTraceId())
                  .setDownloadStatus(0);

              DownloadLogger.logDebug("ZtGameDownloadManager", "replace downloader gameId:" +
                  info2.getGameId() + " " + info2.getTraceId()
                  + " oldType:" + info.getDownloaderType() + " " + info2.getDownloaderType());

              cancelTask(info);
              performAction(info2, DownloadAction.START);
            } else {
              // Reached also when canDownload is false but the task already has the default type,
              // so such a task still starts with its current downloader.
              performAction(info, DownloadAction.START);
              GameInstallTracker.trackEvent(info, "GCDM_BEGIN_AUTO_DOWNLOAD");
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   *   真正执行下载的操作
   *
   * @param info   接收到的信息
   * @param action 执行动作具体是什么
   * @return 动作是否执行成功
   */
  public boolean performAction(ZtGameDownloadInfo info, DownloadAction action) {

    // An invalid task is only tracked; false is returned without changing its status.
    if (!info.isValid()) { // 检查下载信息是否可用
      DownloadLogger.logDebug("ZtGameDownloadManager", "downloadFile info is invalid, return.");

      // track
      GameInstallTracker
          .trackError(info, "GCDM_URL_GAMEID_UNAVAILABLE");
      return false;
    }

    // Unmounted storage marks the task failed with a localized message before any downloader is
    // involved.
    String state = Environment.getExternalStorageState();
    // 检查sdcard
    if (!state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
      failDownload(info, GameSdk.appContext.getString(2131698587));
      // track
      GameInstallTracker
          .trackError(info, "GCDM_SDCARD_UNAVAILABLE");
      return false;
    }

    if (DownloadAction.START.equals(action)) {
      // track
      GameInstallTracker.trackStart(info);
    }

    // Done before dispatch so the downloader sees the global network permission on the task
    // itself.
    if (mAllowNetwork) {
      info.setAllowNetworkType(1);
    }
    // 执行对应的动作操作
    if (action == DownloadAction.RESUME || action == DownloadAction.START) {
      // 恢复或者开始下载
      ZtGameBaseDownloader.execute(new DownloadTaskRunnable(this, info));

    } else if (action == DownloadAction.PAUSE) {
      // 暂停下载
      if (info.isWaitStatusOnly()) {
        ZtGameBaseDownloader.execute(new WaitingStatusRunnable(info));
        return true;
      }

      // Resolving an unknown type first lets getDownloader pick the downloader matching the one
      // that started the task.
      ensureDownloaderType(info);
      getDownloader(info.getDownloaderType()).pause(info);

    } else if (action == DownloadAction.STOP) {
      // 取消/停止下载
      cancelTask(info);
    }
    // Reached for STOP, the pause paths and any other action; an unhandled action still returns
    // true.
    return true;
  }

  /**
   * 根据动作 和游戏信息下载 这里没有网络的限制和读写权限的检查
   */
  public boolean dispatchAction(DownloadAction action, ZtGameDownloadInfo info) {
    // Skips permission, network and dialog checks and only fills a missing trace id before
    // performAction; a null task returns false.
    if (info != null) {
      if (TextUtils.isEmpty(info.getTraceId())) {
        ensureDownloaderType(info);
        info.setTraceId(getOrCreateTraceId(info.getGameId()));
      }
      return performAction(info, action);
    }
    return false;
  }

  /**
   * Get ZtGameDownloadInfo by generated downloadId
   */
  public ZtGameDownloadInfo findByTaskId(int downloadId) {
    // Linear scan of the cache; the first task with the matching task id wins.
    List<ZtGameDownloadInfo> infos = mDownloadHelper.getAll();//所有的下载缓存数据
    for (ZtGameDownloadInfo info : infos) {
      if (info != null && info.getDownloadTaskId() == downloadId) {
        return info;
      }
    }
    return null;
  }

  public final ZtGameDownloadInfo ensureDownloaderType(
      ZtGameDownloadInfo info) {
    // Only an unknown type is replaced; an existing type is kept, unlike addTask, which always
    // overwrites it.
    if (info != null && info.isUnkownDownloaderType()) {
      info.setDownloaderType(getDefaultDownloaderType());
    }
    return info;
  }

  public final String getOrCreateTraceId(@NonNull String gameId) {
    // A cached task's own trace id takes priority, so all actions on a known game share one id.
    ZtGameDownloadInfo info = mDownloadHelper.mGameInfos.get(gameId);
    if (info != null) {
      return info.getTraceId();
    }

    // 一秒内重复请求复用同一个打点 id
    Pair<String, Long> item = mTraceIdCache.get(gameId);
    if (item != null) {
      try {
        // Example: user "u1", game "42" created at elapsedRealtime 5000 gives "u1_42_5000". A call
        // at 5600 reuses it, one at 6100 builds "u1_42_6100". A null timestamp throws on unboxing,
        // is swallowed, and a new id is built.
        if (Math.abs(SystemClock.elapsedRealtime() - item.second) < 1000) {
          return item.first;
        }
      } catch (Exception e) {
      }
    }

    String traceId = GameActivityTracker.sdk.getUserId() + '_' + gameId + '_' + SystemClock
        .elapsedRealtime();
    mTraceIdCache
        .put(gameId, new Pair<>(traceId, SystemClock.elapsedRealtime()));
    return traceId;
  }

  @NonNull
  public List<ZtGameDownloadInfo> getAllTasks() {
    return mDownloadHelper.getAll();// 所有的下载游戏
  }

  public void onStorageError(ZtGameDownloadInfo info, Throwable throwable) throws Exception {
    failDownload(info, throwable.getMessage());
  }

  /**
   * Set allow all network types and persist this.
   */
  public void setAllowNetwork(boolean allow) {
    // Takes effect in memory at once and is persisted asynchronously through apply.
    mAllowNetwork = allow;
    PrefsHolder.getInstance().edit()
        .putBoolean("KEY_GAME_DOWNLOAD_ALLOW_NETWORK", allow).apply();
  }

  /**
   * Read-only lookup: never creates an id, and returns an empty string when neither the cache nor
   * mTraceIdCache knows the game.
   */
  public String getTraceId(String gameId) {
    ZtGameDownloadInfo info = mDownloadHelper.mGameInfos.get(gameId);
    if (info != null) {
      return info.getTraceId();
    }
    Pair<String, Long> item = mTraceIdCache.get(gameId);
    return item != null ? item.first : "";
  }

  /**
   * 拿取未完成的任务
   *
   * @return 返回未完成的任务
   */
  public List<ZtGameDownloadInfo> getIncompleteTasks() {
    // Incomplete means neither complete nor paused, so waiting and downloading tasks are included
    // while user-paused ones are left alone by auto-resume.
    List<ZtGameDownloadInfo> retList = new ArrayList<>();
    for (ZtGameDownloadInfo info : getAllTasks()) {
      if (info != null && !info.isCompleteStatus() && !info.isPauseStatus()) {
        retList.add(info);
      }
    }
    return retList;
  }

  /**
   * Cancels the task with the downloader of its type.
   */
  public void cancelTask(ZtGameDownloadInfo info) {
    // ensureDownloaderType tolerates null, so the null check after it still guards the downloader
    // call.
    ensureDownloaderType(info);
    if (info == null) {
      return;
    }
    getDownloader(info.getDownloaderType()).cancel(info);
  }

  /**
   * 根据gameId来找到对应的任务
   */
  public ZtGameDownloadInfo getTaskByGameId(String gameId) {
    return mDownloadHelper.mGameInfos.get(gameId);
  }

  /**
   * Takes a task out of the waiting queue once it gets a download slot.
   */
  public void dequeueWaitingTask(ZtGameDownloadInfo info) {
    // Removes the task from the waiting queue.
    mQueue.remove(info);
  }

  /**
   * Return finished tasks with {@link #getAllTasks()}
   */
  public List<ZtGameDownloadInfo> getFinishedList() {
    List<ZtGameDownloadInfo> retList = new ArrayList<>();
    for (ZtGameDownloadInfo info : getAllTasks()) {
      if (info != null && info.isCompleteStatus()) {
        retList.add(info);
      }
    }
    return retList;
  }

  public List<ZtGameDownloadInfo> getWaitingTasks() {
    List<ZtGameDownloadInfo> retList = new ArrayList<>();
    for (ZtGameDownloadInfo info : getAllTasks()) {
      if (info != null && info.isWaitStatusOnly()) {
        retList.add(info);
      }
    }
    return retList;
  }

  /**
   * 添加游戏进行下载
   */
  public boolean addTask(ZtGameDownloadInfo info) {
    // Always overwrites the type with the current default and stamps the creation time. The
    // default directory is built from that new type, so the path and downloader type agree. The
    // result of the DAO insert is returned, and null gives false.
    if (info != null) {
      info.setDownloaderType(getDefaultDownloaderType()); // 设置默认的下载器

      info.setCreatedTime();// 设置游戏下载的创建时间

      if (TextUtils.isEmpty(info.getFileDir())) {// 文件的路径为空 - 默认在Android/data/ 手机上
        info.setFileDir(buildApkPath(info.getGameId(), info.getDownloaderType()));// 绝对路径
      }

      if (TextUtils.isEmpty(info.getFileName())) {// 文件的名字为空
        info.setFileName(ZtGameDownloadInfo.createFileName(info));
      }

      return DownloadDbHelper.getDao().add(info);// 添加到数据库中
    }
    return false;
  }

  public int getDefaultDownloaderType(){
    // With selection disabled: 1 if the keep-alive flag is on, else 0. With selection enabled: the
    // custom type when custom types are enabled and keep-alive is supported, or 0 if that type is
    // neither 0 nor 1; otherwise 1 if keep-alive is supported, else 0. Example: custom type 5
    // gives 0.
    if (!DownloadConfig.settings.isDownloaderSelectEnabled()) {
      if (DownloadConfig.settings.isKeepAliveDownloaderEnabled()) {
        return 1;
      }
      return 0;
    }
    if (DownloadConfig.settings.isCustomDownloaderTypeEnabled() && DownloadConfig.isKeepAliveSupported()) {
      int type = DownloadConfig.settings.getCustomDownloaderType();
      if (type == 0 || type == 1) {
        return type;
      }
    } else if (DownloadConfig.isKeepAliveSupported()) {
      return 1;
    }
    return 0;
  }

  /**
   * Empty package names match nothing; otherwise the first cached task with that package is
   * returned.
   */
  public ZtGameDownloadInfo findByPackageName(String packageName) {
    if (!TextUtils.isEmpty(packageName)) {
      List<ZtGameDownloadInfo> infos = mDownloadHelper.getAll();
      for (ZtGameDownloadInfo info : infos) {
        if (info != null && packageName.equals(info.getPackageName())) {
          return info;
        }
      }
    }
    return null;
  }

  /**
   * Check to see whether the game's apk has been downloaded.
   *
   * @return true if the apk file exists, false otherwise
   */
  public boolean isApkDownloaded(ZtGameDownloadInfo info) {
    // Checks only that the file exists in the task's directory; size and checksum are not
    // compared.
    if (info == null) {
      return false;
    } else {
      return !TextUtils.isEmpty(info.getFileDir()) &&
          new File(info.getFileDir(), info.getFileName()).exists();
    }
  }

  /**
   * 恢复下载的状态
   */
  public void restoreDownloadState() {
    // Runs only for a logged-in user, and empties the in-memory cache before reading tasks.
    if (!GameActivityTracker.isLoggedIn()) {
      return;
    }

    mDownloadHelper.clear();
    GameInstallManager installManager = GameInstallManager.getInstance();

    // find downloads done
    List<ZtGameDownloadInfo> list = new ArrayList<>();
    // Complete tasks are gathered first so the following loop works on a fixed list while it stops
    // downloads and saves infos.
    for (ZtGameDownloadInfo info : getAllTasks()) {
      if (info != null && info.isCompleteStatus()) {
        list.add(info);
      }
    }

    for (ZtGameDownloadInfo info : list) {
      // Installed packages stop any download for that package and skip the cache save. Install
      // success is reported and tracked with code 2 only when completion falls within the last 24
      // hours (86,400,000 ms).
      if (installManager.isInstalledPackage(info.getPackageName())) {
        if (Math.abs(System.currentTimeMillis() - info.getCompletedTime())
            < 1000L * 60 * 60 * 24) {
          GameInstallManager.reportInstallSuccess(info.getPackageName(), 2);
          GameInstallManager.reportGcInstallSuccess(info.getPackageName(), 2);

          // 游戏中心 - 下载安装成功打点
          GameInstallTracker.trackStatus(info, 2);
        }
        getInstance().stopByPackageName(info.getPackageName());
        continue;
      }
      // Complete tasks whose package is not installed are saved to the install manager's download
      // cache and a notification is sent for each.
      if (info.isCompleteStatus()) {
        installManager.downloadCache.saveInfo(info, true);
        installManager.downloadCache.notifyInfoSaved(info);
      }
    }

    // after incomplete tasks, check all incomplete tasks
    List<ZtGameDownloadInfo> incompleteTasks = getIncompleteTasks();
    if (!incompleteTasks.isEmpty()) {

      // track: errors for resume
      for (ZtGameDownloadInfo info : incompleteTasks) {
        // Tasks still unfinished here are only tracked as unusual breaks; resuming them is left to
        // the auto-resume paths.
        GameInstallTracker.trackError(
            info,
            "GCDM_DOWNLOAD_UNUSUAL_BREAK");
      }
    }

    // restore allow network type
    mAllowNetwork = PrefsHolder.getInstance()
        .getBoolean("KEY_GAME_DOWNLOAD_ALLOW_NETWORK", false);
  }

  public boolean isDownloadedByGameId(String gameId) {
    // An empty id returns false; an id missing from the cache also returns false through
    // isApkDownloaded's null check.
    if (TextUtils.isEmpty(gameId)) {
      return false;
    }
    ZtGameDownloadInfo downloadInfo = mDownloadHelper.mGameInfos.get(gameId);
    return isApkDownloaded(downloadInfo);
  }

  /**
   * Call this method when need to check opened application's download tasks status.
   */
  public void checkNext() {
    // Runs at most once, and only once the user is logged in and the tracker is ready; it stops
    // any download for the package just launched.
    if (mAutoResumed || !GameActivityTracker.isLoggedIn() || !GameActivityTracker.isReady()) {
      return;
    }
    stopByPackageName(GameActivityTracker.getLaunchPackage());
    mAutoResumed = true;
  }

  public void autoResumeOnLaunch() {
    if (!GameActivityTracker.isLoggedIn() || !GameActivityTracker.isReady()) {
      return;
    }
    // Passes true so tasks resume whatever the current network settings.
    autoResumeDownloads(true);// 忽略网络问题，直接下载
  }

  public void resumeAutoDownloads() {
    if (!GameActivityTracker.isLoggedIn() || !GameActivityTracker.isReady()) {
      return;
    }
    // Passes false, so each task needs a global or per-task all-network allowance.
    autoResumeDownloads(false);
  }

  /**
   * Highest priority on the main thread, so listener maps and trace ids are updated before
   * lower-priority subscribers of this event run.
   */
  @SuppressWarnings("unused")
  @Subscribe(priority = Integer.MAX_VALUE, threadMode = ThreadMode.MAIN)
  public void onEvent(ZtGameDownloadCacheEvent event) {
    if (event == null) {
      return;
    }

    // Per-id listeners are skipped when there is no new info, or old and new are both paused, both
    // complete, or both in the ToB start status. Example: pause to pause is skipped, while
    // downloading to pause or any event without old info is delivered.
    boolean shouldCoalesce = event.newInfo == null
        || event.oldInfo != null
        && (event.oldInfo.isPauseStatus() && event.newInfo.isPauseStatus()
            || event.oldInfo.isCompleteStatus() && event.newInfo.isCompleteStatus()
            || event.oldInfo.isToBDownloadInfoStatusStart() && event.newInfo.isToBDownloadInfoStatusStart());

    if (!shouldCoalesce) {// 合并节点
      ParamsDownloadInfo downloadParams2 = event.newInfo.toDownloadParamsParamsDownloadInfo();

      boolean notify = true;
      // A deleted complete task sends nothing while its game is the foreground package; otherwise
      // listeners get stage "cancel".
      if (event.isDelete() && event.newInfo.isCompleteStatus()) {// 下载完成
        if (GameActivityTracker.isForegroundPackage(event.newInfo.getPackageName())) {
          notify = false;
        } else {
          downloadParams2.mStage = "cancel";
        }
      }

      if (notify) {
        // Ids are looked up by the new task's game id, and every listener pair whose bizId equals
        // that id is called.
        List<String> traceIds = mDownloadId2GameIds.get(event.newInfo.getGameId());

        if (traceIds != null && !traceIds.isEmpty()) {
          Iterator<String> traceIdIter = traceIds.iterator();
          while (traceIdIter.hasNext()) {
            boolean needDel = false;
            String traceId = traceIdIter.next();

            Iterator<Pair<String, DownloadListener>> callbackIter = mListeners.iterator();
            while (callbackIter.hasNext()) {
              Pair<String, DownloadListener> callback = callbackIter.next();
              if (callback != null && callback.first != null
                  && callback.first.equals(traceId)
                  && callback.second != null) {
                callback.second.onDownloadEvent(downloadParams2);

                //如果游戏下载完成，移除回调函数
                if ("complete".equals(downloadParams2.mStage)) {
                  mListener2GameId.remove(callback.second);
                  callbackIter.remove();
                  needDel = true;
                }
              }
            }
            // The id leaves the list only if a completed listener was removed for it.
            if (needDel) {
              traceIdIter.remove();
            }
          }
        }
      }
    }

    if (event.newInfo != null) {// 需要通知调用方
      // Global listeners are called when there is no old info, the status changed, or an
      // in-progress task's byte count moved. Example: 100 to 200 bytes while in progress notifies;
      // equal status and bytes do not.
      boolean notifyAll =
          (event.oldInfo == null || event.oldInfo.getDownloadStatus() != event.newInfo.getDownloadStatus() || (
              event.newInfo.isProgressStatus() && event.oldInfo.getCurrentBytes() != event.newInfo.getCurrentBytes()));
      if (notifyAll) {
        ParamsDownloadInfo downloadParams2 = event.newInfo.toDownloadParamsParamsDownloadInfo();

        boolean notify = true;
        if (event.newInfo.isCompleteStatus() && event.isDelete()) {// 下载完成
          if (GameActivityTracker.isForegroundPackage(event.newInfo.getPackageName())) {
            notify = false;
          } else {
            downloadParams2.mStage = "cancel";
          }
        }

        if (notify) {
          // Cleared weak references are skipped but stay in the map.
          for (WeakReference<DownloadListener> item : mGlobalListeners.values()) {
            DownloadListener listener = null;
            if (item == null || (listener = item.get()) == null) {
              continue;
            }
            listener.onDownloadEvent(downloadParams2);
          }
        }
      }
    }

    // Dropping the cached trace id on insert or delete makes the next getOrCreateTraceId read the
    // cache or build a fresh id.
    if (event.isInsert() || event.isDelete()) {
      mTraceIdCache.remove(event.newInfo.getGameId());
    }

    // Any status other than in-progress resets DownloadTaskController's pending state.
    if (!event.newInfo.isProgressStatus()) {
      DownloadTaskController.resetPending(); // 重新设置
    }

    // A completed task that still exists goes to handleCompleted with the full info; a deleted one
    // is reported by its task id alone.
    if (event.newInfo.isCompleteStatus()) {
      if (!event.isDelete()) {
        DownloadTaskController.handleCompleted(event.newInfo);
      } else {
        DownloadTaskController.handleCompletedId(
            event.newInfo.getDownloadTaskId());
      }
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEvent(LocalTabHideEvent event) {
    // Runs on a background thread; state is restored first, and the auto-resume task is scheduled
    // 10,000 ms later only when resume after login is enabled.
    restoreDownloadState();

    if (!DownloadConfig.settings.isResumeAfterLoginEnabled()) {
      return;
    }

    AppUtils.postDelayed(new AutoResumeTask(this), 10 * 1000);
  }

  /**
   * 游戏数据库变化的回调函数
   */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(DbChangeEvent event) {
    // Runs on the posting thread and handles only events whose user id and target game id equal
    // those of the current DAO's config.
    final GameDownloadDao dbHelper = DownloadDbHelper.getDao();

    // only handle changes of this database
    boolean matches = event != null && dbHelper.mConfig.getUserId().equals(event.userId)
        && dbHelper.mConfig.getTarget().gameId.equals(event.gameId);

    if (matches) {
      // Items under keys 1 and 2 both go through updateCachedInfo, so each one is stored and
      // announced the same way.
      List<ZtGameDownloadInfo> updates = event.getItems(1);
      if (updates != null) {
        for (ZtGameDownloadInfo info : updates) {
          updateCachedInfo(info);
        }
      }
      List<ZtGameDownloadInfo> inserts = event.getItems(2);
      if (inserts != null) {
        for (ZtGameDownloadInfo info : inserts) {
          updateCachedInfo(info);
        }
      }
      List<ZtGameDownloadInfo> deletes = event.getItems(3);
      if (deletes != null) {
        for (ZtGameDownloadInfo info : deletes) {
          if (info == null) {
            continue;
          }
          String gameId = info.getGameId();
          // Deleted items leave both cache maps. Their status becomes 7 unless already complete or
          // failed, and an event with code 2 is posted so listeners learn of the removal.
          ZtGameDownloadInfo removed = mDownloadHelper.mGameInfos.remove(gameId);
          if (removed != null) {
            mDownloadHelper.mUrl2GameId.remove(removed.getUrl());
          }
          if (!info.isCompleteStatus() && !info.isFailStatus()) {
            info.setDownloadStatus(7);
          }
          FileUtil.post(new ZtGameDownloadCacheEvent(info, 2));
        }
      }
    }
  }

  /**
   * 自动重试的共同任务
   */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(NetworkChangedEvent event) {
    // Every network change, when enabled in settings, schedules SettingsResumeTask 2000 ms later.
    if (!DownloadConfig.settings.isResumeOnNetworkChangeEnabled()) {
      return;
    }
    AppUtils.postDelayed(new SettingsResumeTask(this), 2000);
  }

  /**
   * 网络变化时
   */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(NetworkReadyEvent event) {
    // Network readiness, under the same setting, schedules NetworkResumeTask 2000 ms later.
    if (!DownloadConfig.settings.isResumeOnNetworkChangeEnabled()) {
      return;
    }
    AppUtils.postDelayed(new NetworkResumeTask(this), 2000);
  }
}
