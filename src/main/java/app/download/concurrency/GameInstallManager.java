/*
 * Drives the install side of downloaded games: it checks a finished APK's signing certificate
 * against the expected digest, launches the system installer with the intent form that suits the
 * Android version, and reports stats along the way. One shared instance, built on the first
 * getInstance call, subscribes to EventBus. Cache events update downloadCache on the main thread.
 * Install-complete events release the download task and report success on a background thread.
 * Starting an install stamps its traceId into vpnStartTimes and starts a host timer. A completed
 * install removes its stamp and stops the timer once no recent stamps remain.
 */
package app.download.concurrency;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;

import app.GameSdk;
import app.download.config.DownloadConfig;
import app.download.concurrency.task.control.DownloadTaskController;
import app.game.pageinfo.GameStatsReporter;
import app.helper.CommonHelper;
import app.install.dialog.InstallDialogListener;
import app.game.log.DownloadLogger;
import app.post.ParamsBuilder;
import app.settings.GameConfigManager;
import app.core.main.install.event.GameDownloadCompleteEvent;
import app.tracker.GameActivityTracker;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.main.core.gamecenter.tracker.GameInstallTracker;
import gamecenter.host.install.InstallDialogCallback;
import app.gamecenter.model.GameInfo;
import app.common.util.AppUtils;
import widget.popup.builder.PopupDialogBuilder;

import java.io.File;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarFile;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameInstallManager {
    /**
     * Written once under the class lock in getInstance; volatile so a thread that reads it as
     * non-null also sees the fully constructed, already registered manager.
     */
    public static volatile GameInstallManager sInstance;

    /**
     * Holds completed downloads only: onEvent adds or removes an entry just when the event's
     * record is in complete status.
     */
    public final GameDownloadCache downloadCache = new GameDownloadCache();
    public long lastEventTime = Long.MIN_VALUE;


    /** The manager hears the downloads and installs from when it is made. */
    GameInstallManager() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Double-checked locking. The unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building and
     * registering a manager.
     */
    public static GameInstallManager getInstance() {
        if (sInstance == null) {
            synchronized (GameInstallManager.class) {
                if (sInstance == null) {
                    sInstance = new GameInstallManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Needs no download record, unlike reportGcInstallSuccess, so it reports for any package name
     * it is given.
     */
    public static void reportInstallSuccess(String packageName, int pullType) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.params.put("source", pullType);
        GameStatsReporter.report("APP_GENERAL", "INSTALL_SUCCESS", null, paramsBuilder.build(), packageName, null, true);

    }

    public static void reportDownloadStats(String eventName, String gameId) {
        // Builds the detail string as key=value pairs joined by ampersands, e.g.
        // gameid=42&pagename=BACKGROUND&...&traceId=. With no download record for gameId, traceId
        // stays empty and statsticData stays null. Any exception is only logged, so a stats
        // failure never reaches the caller.
        try {
            String pageName;
            // pagename is the top activity's simple class name while in the foreground, an empty
            // string when no top activity is known, and BACKGROUND otherwise.
            if (GameActivityTracker.isAppForeground()) {
                if (GameActivityTracker.getTopActivity() != null) {
                    pageName = GameActivityTracker.getTopActivity().getClass().getSimpleName();
                } else {
                    pageName = "";
                }
            } else {
                pageName = "BACKGROUND";
            }


            StringBuilder builder = new StringBuilder();
            builder.append("gameid=").append(gameId).append("&");
            builder.append("pagename=").append(pageName).append("&");
            builder.append("IMEI=").append(AppUtils.getImei()).append("&");
            builder.append("availableBytes=").append(GameDownloadManager.getAvailableSpace()).append("&");
            builder.append("cts=").append(System.currentTimeMillis()).append("&");
            builder.append("ets=").append(SystemClock.elapsedRealtime()).append("&");
            ZtGameDownloadInfo info = GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.get(gameId);
            builder.append("traceId=");
            String statsticData = null;
            if (info != null) {
                builder.append(info.getTraceId());
                statsticData = info.getStatsticData();
            }
            GameStatsReporter.report("APP_GENERAL", eventName, builder.toString(), null, null, statsticData, true);
        } catch (Exception e) {
            DownloadLogger.logInfo(TAG, e.getMessage());
        }
    }

    public static void reportBackgroundPullup(String source) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.params.put("access", StringUtils2.safeString(source));
        GameStatsReporter.report("APP_GENERAL", "GCDM_INSTALL_BACKGROUND_PULLUP_ACCESS", null, paramsBuilder.build(), null, null, true);

    }

    public static void reportGcInstallSuccess(String packageName, int pullType) {
        // With no record for the package it reports nothing, since traceId and statsticData can
        // only come from that record.
        ZtGameDownloadInfo zInfo = GameDownloadManager.getInstance().findByPackageName(packageName);
        if (zInfo == null) {
            return;
        }

        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.params.put("source", pullType);
        String traceId = zInfo.getTraceId();
        paramsBuilder.params.put("traceId", StringUtils2.safeString(traceId));
        String statsticData = zInfo.getStatsticData();
        paramsBuilder.params.put("statsticData", StringUtils2.safeString(statsticData));
        paramsBuilder.params.put("cts", System.currentTimeMillis());
        paramsBuilder.params.put("ets",  SystemClock.elapsedRealtime());
        GameStatsReporter.report("APP_GENERAL", "GCDM_GC_INSTALL_SUCCESS", null, paramsBuilder.build(), packageName, null, true);
    }


    /**
     * 安装.
     */
    public void checkSignatureAndInstall(Activity activity, String identifier, boolean isCheckSign, Object tag) {
        // check signature
        GameInstallTracker.trackInstall(identifier, null);
        // trackInstall has already run, so it is logged even when no record or file directory
        // exists and nothing installs. The signature is compared whenever the record carries one,
        // even with isCheckSign false; isCheckSign only adds the missing-or-unreadable-file check.
        ZtGameDownloadInfo dInfo = GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.get(identifier);
        if (dInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(dInfo.getFileDir())) {
            return;
        }

        boolean isNeedCheck = isCheckSign;
        File file = new File(dInfo.getFileDir(), dInfo.getFileName());

        // With the check requested and the file gone or unreadable, the method always stops here.
        // When there is an activity and a game id, it first shows a dialog built with cancelable
        // false, whose two buttons get the record and tag.
        if (isNeedCheck && (!file.exists() || !file.canRead())) {
            if (activity != null) {
                if (StringUtils2.isEmpty(dInfo.getGameId())) {
                    return;
                }

                PopupDialogBuilder builder = new PopupDialogBuilder(activity);
                builder.cancelable = false;
                builder.cancelOnTouchOutside = true;
                builder.negativeSelectListener = new InstallDialogListener(dInfo, tag, activity);
                builder.positiveSelectListener = new InstallDialogCallback(dInfo, tag);
                builder.build().show();
            }
            return;
        } else if (!TextUtils.isEmpty(dInfo.getSignature())) {
            String signature = dInfo.getSignature();
            // md5 of the first readable certificate that signed the apk manifest
            String localSignature = null;
            // try-with-resources closes the JarFile on every path. A read or parse failure is only
            // logged, which leaves localSignature null so the comparison below fails.
            try (JarFile jarFile = new JarFile(file)) {
                Certificate[] certificates = WhoSpyUserRoleEnum.loadCertificates(jarFile,
                        jarFile.getJarEntry("AndroidManifest.xml"), new byte[8192]);
                if (certificates != null) {
                    for (Certificate certificate : certificates) {
                        String digest = WhoSpyUserRoleEnum.toDigest(certificate.getEncoded(), "md5");
                        if (!TextUtils.isEmpty(digest)) {
                            localSignature = digest;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logError("SignatureUtil", e.getMessage());
            }
            // The comparison ignores letter case. On a mismatch, or when no certificate gave a
            // digest, the download task is canceled and a toast is shown instead of installing.
            if (TextUtils.isEmpty(localSignature) || !(signature.equalsIgnoreCase(localSignature))) {
                DownloadLogger.logError(TAG, "signature check fail!");
                GameDownloadManager instance = GameDownloadManager.getInstance();
                instance.cancelTask(dInfo);
                GameActivityTracker.host.showToast(2131691480);
                return;
            } else {
                // The record is read again from the map rather than reusing dInfo, so
                // installDownloadedGame gets the current entry; a null there is ignored.
                installDownloadedGame(GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.get(identifier));
                return;
            }
        }

        installDownloadedGame(GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.get(identifier));
    }

    /**
     * Maps a traceId to the elapsedRealtime milliseconds at which its install started VPN
     * protection. Access is synchronized on the map itself because the install-complete handler
     * runs on an EventBus background thread.
     */
    public HashMap<String, Long> vpnStartTimes = new HashMap<>();

    public void installDownloadedGame(ZtGameDownloadInfo info) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getFileDir())) {
            return;
        }

        String traceId = info.getTraceId();
        // Protection starts only when the record has a traceId, DownloadConfig enables it, the
        // is_vpn_install_protection config is non-zero and install permission is granted. Each
        // refusal is only logged, and installation goes ahead anyway.
        if (!TextUtils.isEmpty(traceId)) {
            if (!DownloadConfig.isVpnServiceEnabled()) {
                DownloadLogger.logInfo(TAG, "startDownloadVpnService disable");
            } else {
                if (GameConfigManager.getIntConfig("is_vpn_install_protection") == 0) {
                    DownloadLogger.logInfo(TAG, "startDownloadVpnService AB close");
                } else if (!AppUtils.hasInstallPermission()) {
                    DownloadLogger.logInfo(TAG, "startDownloadVpnService no permission");
                } else {
                    synchronized (vpnStartTimes) {
                        // Stamped before the timer starts so the completion handler can tell this
                        // install was protected. A repeat install with the same traceId overwrites
                        // the older stamp.
                        vpnStartTimes.put(traceId, SystemClock.elapsedRealtime());
                    }
                    DownloadLogger.logInfo(TAG, "startDownloadVpnService call");
                    ParamsBuilder paramsBuilder = new ParamsBuilder();
                    GameStatsReporter.reportParams("APP_GENERAL", "GC_VPNACCESS_OPEN_SUCCESS",
                            CommonHelper.putStringAndGetValue(traceId, paramsBuilder.params, "traceId", paramsBuilder), true);

                    // The timeout passed here is the same 120000 ms age after which the completion
                    // handler drops stale stamps.
                    GameActivityTracker.host.startTimer(EVENT_ID_DOWNLOAD_SERVICE, TIMEOUT_DOWNLOAD_SERVICE_CLOSE);
                }
            }
        }


        reportDownloadStats("GCDM_BEGIN_INSTALL", info.getGameId());

        // Below N a plain intent with a file Uri is used. Above P the FileProvider content Uri is
        // tried first, with startInstallIntent as fallback; from N through P that order is
        // reversed. If both attempts fail, the error is only printed and the caller never sees it.
        File file = new File(info.getFileDir(), info.getFileName());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {// 7.0以前
            try {
                startInstallIntent(file, false);
            } catch (Exception e) {
                DownloadLogger.logError(TAG, e.getMessage());
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {// 9.0以后
            try {
                installWithFileProvider(file);
            } catch (Exception e) {
                try {
                    startInstallIntent(file, true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                e.printStackTrace();
            }
        }else{// 7.0到9.0
            try {
                startInstallIntent(file, true);
            } catch (Exception e) {
                try {
                    installWithFileProvider(file);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }



    /**
     * Both checks delegate to GameActivityTracker.isActive; a null game or an empty package name
     * returns false without calling it.
     */
    public boolean isInstalledGame(GameInfo gameInfo) {
        if (gameInfo == null) {
            return false;
        }
        return GameActivityTracker.isActive(gameInfo.mIdentifier);
    }

    public boolean isInstalledPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return GameActivityTracker.isActive(packageName);
    }

    public static void startInstallIntent(File file, boolean isFileProvider) {
        Intent intent = isFileProvider ? new InstallIntent() : new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// setFlags一次性后面会覆盖前面的的值，因此每个须都加入NEW_TASK参数
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        GameSdk.appContext.startActivity(intent);
    }

    public static void installWithFileProvider(File file) {
        // The authority is the app's package name plus .fileprovider and must match a FileProvider
        // the app declares. getUriForFile throws when the file is outside that provider's
        // configured paths, which sends installDownloadedGame to its fallback.
        Uri fileUri = FileProvider.getUriForFile(GameSdk.appContext, GameSdk.appContext.getPackageName() + ".fileprovider", file);
        Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setData(fileUri);
        // addFlags keeps the NEW_TASK flag set above; calling setFlags after it would wipe the
        // read grant the installer needs to open the content Uri.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        GameSdk.appContext.startActivity(install);
    }


    /**
     * Add and update events both save a completed record into downloadCache and notify; delete
     * events remove it and notify. Null events or records, and records not in complete status,
     * leave the cache unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZtGameDownloadCacheEvent event) {
        if (event == null || event.downloadInfo == null) {
            return;
        }
        boolean isUpdate = event.isAddEvent() || event.isUpdateEvent();
        if(isUpdate) {
            ZtGameDownloadInfo info = event.downloadInfo;
            if (info.isCompleteStatus()) {
                this.downloadCache.saveInfo(info, false);
                this.downloadCache.notifyInfoSaved(info);
            }
        }else if (event.isDeleteEvent()){
            ZtGameDownloadInfo info = event.downloadInfo;
            if (info.isCompleteStatus()) {
                this.downloadCache.removeInfo(info);
                this.downloadCache.notifyInfoRemoved(info);
            }
        }
    }

    /**
     * event.gameId is treated as a package name throughout. The download task is released, the
     * download stopped, and both install-success stats reported with pull type 1. That all happens
     * before the VPN bookkeeping, and even when no record matches.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GameDownloadCompleteEvent event) {
        if (event == null) {
            return;
        }

        ZtGameDownloadInfo info = GameDownloadManager.getInstance().findByPackageName(event.gameId);
        if(info !=null){
            DownloadTaskController.release(info.getDownloadTaskId());
        }
        GameDownloadManager.getInstance().stopByPackageName(event.gameId);

        reportInstallSuccess(event.gameId, 1);
        reportGcInstallSuccess(event.gameId, 1);
        GameInstallTracker.trackInstallSuccess(info, 1);
        if(info !=null){
            synchronized (vpnStartTimes) {
            boolean realEvent = false;
            String traceId = info.getTraceId();
            // Only an install whose own stamp was present goes on; installs that never started
            // protection return here and leave the timer alone.
            if(vpnStartTimes.remove(traceId) != null){
                realEvent = true;
            }
            if(!realEvent){
                return;
            }

            // Drops stamps at least 120000 ms old. Example: stamps at 0 s and 30 s, and the first
            // install completes at 60 s. Its stamp is removed and the other, 30 s old, stays, so
            // the timer keeps running. If it completes at 150 s instead, the other stamp is 120 s
            // old and dropped, the map empties and the timer stops.
            Iterator<Map.Entry<String, Long>> iterator = vpnStartTimes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> item = iterator.next();
                try{
                    if(Math.abs(SystemClock.elapsedRealtime() - item.getValue()) >= TIMEOUT_DOWNLOAD_SERVICE_CLOSE){
                        iterator.remove();
                    }
                }catch (Exception e){
                    DownloadLogger.logError(TAG, "stopDownloadVpnService " +e.getMessage());
                }
            }
            if(vpnStartTimes.isEmpty()){
                DownloadLogger.logInfo(TAG, "stopDownloadVpnService call");
                ParamsBuilder paramsBuilder = new ParamsBuilder();
                GameStatsReporter.reportParams("APP_GENERAL", "GC_VPNACCESS_CLOSE_SUCCESS",
                        CommonHelper.putStringAndGetValue(traceId, paramsBuilder.params, "traceId", paramsBuilder), true);
                GameActivityTracker.host.stopTimer(EVENT_ID_DOWNLOAD_SERVICE);
            }
            }
        }
    }


    private static final String TAG = "ZtGameInstallManager";
    private static final int EVENT_ID_DOWNLOAD_SERVICE = 1000233;
    /**
     * In milliseconds, matching elapsedRealtime; used both as the host timer length and as the age
     * of a stale stamp.
     */
    private static final long TIMEOUT_DOWNLOAD_SERVICE_CLOSE = 120000l;
}
