/*
 * Sets up the ad SDK's static configuration and hooks and supplies helpers for them. initAdSdk
 * fills the SDK config, opens a disk cache when none is open and installs one handler per SDK
 * hook. It then replays serialized download records from the download cache directory. Each record
 * that matches a stored task gets the shared download listener, an observer and event
 * registration, and a completed, installed, unreported task is reported once. fillCommonParams
 * writes the shared request parameters and adds location only when config forces it or the app is
 * in the foreground with fine-location permission.
 */
package app.ad.sdk;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.export.download.DownloadParams;
import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.gifshow.ad.proxy.DownloadPerformerParam;
import com.yxcorp.gifshow.photoad.PhotoAdvertisementTrackingReporter;
import com.yxcorp.gifshow.photoad.PhotoCommercialUtil;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.params.UserInfoHolder;
import app.post.LanguageUtil;
import app.post.PermissionHelper;
import app.feed.AdFeedHelper;
import app.apk.MessageHelper;
import app.apk.task.DownloadTaskStore;
import app.apk.task.DownloadTaskStore.DownloadTask2;
import app.apk.task.DownloadTaskStore.DownloadTask2.DownloadStatus;
import app.ad.sdk.download.AdDownloadListener;
import base.download.ApplicationHolder;
import app.core.download.DownloadListener;
import app.framework.network.NetworkUtils;
import base.service.ServiceHolder;
import app.core.util.DeviceUtils;
import app.utility.StringUtils2;
import commercial.download.AdFileUtil;
import commercial.download.AppStopTracker;
import adsdk.AdSdk;
import adsdk.AdSdkConfig;
import adsdk.AdUserInfo;
import adsdk.cache.AdCacheHolder;
import adsdk.cache.disk.DiskCache;
import adsdk.event.AdEventReporter;
import adsdk.log.AdSdkLogger;
import adsdk.model.AdDownloadInfo;
import app.ad.request.AdRequestInfo;
import adsdk.option.AdSdkOptions;
import adsdk.thread.AdThreadPool;
import base.config.ConfigStore;
import app.prefs.provider.CountryCodeUtil;
import app.runtime.AppConfig;
import app.process.ProcessUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * 广告SDK辅助
 */
public final class AdSdkHelper {

  /**
   * One listener instance shared by every restored download task.
   */
  public static final AdDownloadListener DOWNLOAD_LISTENER = new AdDownloadListener();

  /**
   * Copies name, package, file URL, icon and downloader type into a new performer param.
   */
  public static DownloadPerformerParam toPerformerParam(DownloadParams params) {
    DownloadPerformerParam param = new DownloadPerformerParam();
    String downloadId = params.mDownloadid;
    param.appName = params.mAppName;
    param.pkgName = params.mPkgname;
    param.fileUrl = params.mFileUrl;
    param.appIcon = params.mAppIcon;
    param.downloaderType = params.mDownloaderType;
    return param;
  }

  public static AdUserInfo buildCurrentUser() {
    AdUserInfo adUserInfo = new AdUserInfo();
    QCurrentUser qCurrentUser = QCurrentUser.ME;
    // The user id is set only for a logged-in current user; otherwise the returned info carries no
    // id.
    if (qCurrentUser != null && qCurrentUser.isLogined()) {
      adUserInfo.userId = QCurrentUser.ME.getId();
    }
    return adUserInfo;
  }

  public static String buildTrackingUrl(String str, AdRequestInfo requestInfo) {
    String url = str;
    // Feed macros are filled only when the request's extra holds a BaseFeed under "base_feed".
    // Generic macro replacement and tracking parameters are applied in every case.
    if (requestInfo != null) {
      Serializable serializable = (Serializable) requestInfo.getExtra().get("base_feed");
      if (serializable instanceof BaseFeed) {
        url = AdFeedHelper.replaceFeedMacros(str, (BaseFeed) serializable);
      }
    }
    return PhotoAdvertisementTrackingReporter.appendTrackingParams(PhotoAdvertisementTrackingReporter.replaceMacros(url));
  }

  public static void initAdSdk(Context context) {
    AdSdk.sDebug = false;
    AdSdk.sMainProcess = ProcessUtil.isMainProcess();
    AdSdkConfig config = new AdSdkConfig();
    config.packageName = context.getPackageName();
    config.appId = "sampleapp";
    config.appName = "\u793a\u4f8b";
    config.appVersion = AppConfig.sVersion;
    AdSdkOptions.add(AdSdkInitOption.INSTANCE);
    AdSdk.sConfig = config;
    AdSdk.sContext = context;
    AdCacheHolder cacheHolder = AdCacheHolder.getInstance();
    AdSdk.sContext.getApplicationContext();
    File directory = AdFileUtil.getCacheDir(AdSdk.sContext);
    // The cache directory is required: a null one aborts init with a NullPointerException before
    // any hook is installed.
    if (directory == null) {
      throw new NullPointerException("directory is not allow null");
    }
    // A disk cache that is already open is kept, so a repeated call does not reopen it.
    if (cacheHolder.mDiskCache == null) {
      try {
        if (!directory.exists()) {
          directory.mkdirs();
        }
        // If this throws, mDiskCache stays null and the next call to initAdSdk tries again.
        cacheHolder.mDiskCache = DiskCache.open(directory, 1, 1, 209715200L);
      } catch (IOException e) {
        // 磁盘缓存不可用时继续运行
      }
    }
    // Logger debug follows the SDK flag, which was set to false above.
    AdSdkLogger.sDebug = AdSdk.sDebug;
    AdSdk.sInstallHandler = AdInstallHandler.INSTANCE;
    AdSdk.sImageLoader = AdImageLoader.INSTANCE;
    AdSdk.sDownloadHandler = new DownloadHandler();
    AdSdk.sToastHandler = AdToastHandler.INSTANCE;
    AdSdk.sLogReporter = new LogReporter();
    AdSdk.sRequestHandler = new RequestHandler();
    AdSdk.sUrlHandler = new UrlHandler();
    AdSdk.sNetworkChecker = AdNetworkChecker.INSTANCE;
    AdSdk.sUserProvider = AdUserProvider.INSTANCE;
    AdSdk.sTrackingUrlBuilder = AdTrackingUrlBuilder.INSTANCE;
    AdSdk.sDeviceIdProvider = AdDeviceIdProvider.INSTANCE;
    AdSdk.sParamsFiller = new CommonParamsFiller();

    // 恢复缓存的下载任务
    File[] files = AdDownloadCache.getCacheDir().listFiles();
    // With no records, or a directory that cannot be listed, init ends here, with all hooks
    // already set.
    if (files == null || files.length == 0) {
      return;
    }
    for (File file : files) {
      ObjectInputStream stream = null;
      FileInputStream fileStream = null;
      try {
        fileStream = new FileInputStream(file);
        stream = new ObjectInputStream(fileStream);
        // Each file holds one serialized AdDownloadInfo.
        AdDownloadInfo info = (AdDownloadInfo) stream.readObject();
        if (info != null && info.getDefaultAdInfo() != null) {
          String url = PhotoCommercialUtil.convertDownloadUrl(
            toPerformerParam(DownloadParams.transfrom(info.getDefaultAdInfo(), 0)).fileUrl);
          // The stored task is looked up by the converted file URL of the record's default ad
          // info. A record without a matching task is skipped, but its file is kept.
          DownloadTask2 task = DownloadTaskStore.getInstance().getTaskByUrl(url);
          if (task != null) {
            Set installedPackages = AdFeedHelper.getInstalledPackages();
            // For example, a completed task whose package is installed and not yet reported
            // triggers the report, while a running task does not. reportInstalled sets and saves
            // the flag, so the report happens only once.
            if (task.mCurrentStatus == DownloadStatus.COMPLETED
              && !task.mReportedInstalled
              && installedPackages.contains(task.mTaskInfo.getPkgName())) {
              reportInstalled(task, info);
            }
            DownloadManager.getInstance().addListeners(task.mId, new DownloadListener[]{DOWNLOAD_LISTENER});
            AdDownloadObserver observer = new AdDownloadObserver(info, info.getDefaultAdInfo(), file);
            AdDownloadCache.sObservers.add(observer);
            AdEventReporter.registerListener(observer);
            AdEventReporter.registerTask(info);
          }
        }
      } catch (Exception e) {
        // Any failure while reading or matching a record prints the trace and deletes that file,
        // so a broken record is not read again on a later init.
        e.printStackTrace();
        file.delete();
      } finally {
        // Closing the ObjectInputStream also closes the file stream beneath it; the file stream is
        // closed directly only when the object stream was never created.
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException e) {
          }
        } else if (fileStream != null) {
          try {
            fileStream.close();
          } catch (IOException e) {
          }
        }
      }
    }
  }

  public static void showMessage(Context context, String str) {
    // Shows the message through the application context held by ApplicationHolder.
    MessageHelper.show(ApplicationHolder.sContext, str);
  }

  public static void reportInstalled(DownloadTask2 downloadTask2, AdDownloadInfo info) {
    Application application = AppConfig.getApplication();
    // Runs the stop tracker on the SDK thread pool, then marks and persists the task so the
    // install is not reported again.
    AdThreadPool.getExecutor().execute(new AppStopTracker(info, application, "app_stopped"));
    downloadTask2.mReportedInstalled = true;
    downloadTask2.saveToCache();
  }

  /**
   * Values come from AppConfig statics, the user-info provider and the country-code, language and
   * network helpers.
   */
  public static void fillCommonParams(Map map) {
    ConfigStore configStore = ConfigStore.Holder.INSTANCE;
    boolean enable = false;
    // 强制上报，或前台且有定位权限时上报位置
    if (configStore.getBoolean("isForceUploadLocationInfo", false)
      || (!ActivityContext.instance.inBackground
        && PermissionHelper.hasPermission(AppConfig.sContext, "android.permission.ACCESS_FINE_LOCATION"))) {
      enable = true;
    }

    //初始化用户信息
    map.put("ud", ((UserInfoHolder) ServiceHolder.Holder.INSTANCE.mProvider).getUserId());
    //初始化版本
    map.put("ver", RetrofitInitModule.sVersion);
    //初始化系统
    map.put("sys", AppConfig.sSystem);
    //初始化渠道
    map.put("c", AppConfig.sChannel);
    //初始化oc
    map.put("oc", ((UserInfoHolder) ServiceHolder.Holder.INSTANCE.mProvider).getOriginChannel());
    //初始化did
    map.put("did", AppConfig.sDeviceId);
    //初始化rdid
    map.put("rdid", AppConfig.sRandomDeviceId);
    map.put("did_tag", ((UserInfoHolder) ServiceHolder.Holder.INSTANCE.mProvider).getDeviceIdTag());
    // 设备型号
    map.put("mod", AppConfig.sModel);
    map.put("app", ((UserInfoHolder) ServiceHolder.Holder.INSTANCE.mProvider).getApp());
    // 国家码
    map.put("country_code", CountryCodeUtil.getCountryCode());
    // 当前版本
    map.put("appver", AppConfig.sVersion);
    // lat and lon are present only when enable was set above; otherwise the map has no location
    // keys.
    if (enable) {
      // 位置信息
      map.put("lat", ((UserInfoHolder) ServiceHolder.Holder.INSTANCE.mProvider).getLatitude());
      map.put("lon", ((UserInfoHolder) ServiceHolder.Holder.INSTANCE.mProvider).getLongitude());
    }

    if ((UserInfoHolder) ServiceHolder.Holder.INSTANCE.mProvider != null) {
      // 语言
      map.put("language", LanguageUtil.getLanguage());
      // 网络状况
      map.put("net", NetworkUtils.getNetworkType(ServiceHolder.Holder.INSTANCE.getContext()));
      return;
    }
    throw null;
  }

  // 设备指纹
  public static String getDeviceFingerprint() {
    // Returns a digest of the device id rather than the id itself.
    return StringUtils2.digest(DeviceUtils.getDeviceId(AppConfig.sContext));
  }
}
