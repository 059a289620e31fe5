/*
 * Downloads, verifies and unpacks a game's sub-package, and reports each outcome by posting a
 * DownloadStatusEvent on the default EventBus. startDownload first tries to reuse an existing
 * download record, an already unpacked folder or a leftover zip whose MD5 matches. Only if none of
 * these applies does it insert and enqueue a new DownloadTask2. After that, the manager's
 * DownloadChangeEvent and DownloadProgressEvent deliveries drive the rest: on completion the
 * temporary file's MD5 is checked, the file is moved into place, unzipped and deleted. Threads
 * share two instance collections, each guarded by its own monitor, and the manager's
 * pathToDownloadId and byte-count maps, keyed by buildDownloadKey strings or download ids.
 */
package app.game.subpackage.download;

import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import app.common.io.FileUtils;
import app.base.text.common.util.Md5Utils;
import app.game.subpackage.download.event.DownloadStatusEvent;
import app.sogame.download.SoGameAppDownloadManager;
import app.sogame.download.event.DownloadChangeEvent;
import app.sogame.download.event.DownloadProgressEvent;
import app.sogame.download.model.DownloadTask2;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.GameInfo;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.core.main.game.sogame.DownloadFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 子包下载
 */
public class SubPackageDownloader {

    /**
     * Holds the single instance; getInstance creates it on the first call.
     */
    public static SubPackageDownloader instance;

    /**
     * Absolute paths of zips the completion handler is unzipping right now. startDownload checks
     * this set so it does not unzip the same file at the same time. Every access locks on the set
     * itself.
     */
    public final HashSet<String> unzippingPaths = new HashSet<>();

    /**
     * Maps a new task's taskId to its buildDownloadKey string, so the ASYNC progress handler can
     * later store the downloadId under that key. It is written in startDownload and read in
     * onEvent(DownloadProgressEvent), both under a lock on this map.
     */
    public final HashMap<Long, String> downloadIdToKey = new HashMap<>();

    /**
     * The outer check skips the lock once the instance exists. The inner check, under the class
     * lock, stops a thread that waited on the lock from creating a second instance.
     */
    public static final SubPackageDownloader getInstance() {
        if (instance == null) {
            synchronized (SubPackageDownloader.class) {
                if (instance == null) instance = new SubPackageDownloader();
            }
        }
        return instance;
    }

    /**
     * Reads gameId from the params JSON and resolves it through GameInfoCache. A null object or an
     * empty or missing gameId returns null without touching the cache, and both event handlers
     * treat a null result as a reason not to proceed.
     */
    public final GameInfo parseGameInfo(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        String gameId = jsonObj.optString("gameId");
        if (StringUtils2.isEmpty(gameId)) {
            return null;
        }
        GameInfo info = GameInfoCache.getInstance().getGameInfo(gameId);
        return info;
    }

    /**
     * org.json's optString returns "" when the key is missing, so a missing name comes back empty,
     * not null. Only a null object gives null.
     */
    public String getSubPackageName(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        return jSONObject.optString("name");
    }

    /**
     * Delegates to getSubPackageName, so both return the same value.
     */
    public String parseName(JSONObject jSONObject) {
        return getSubPackageName(jSONObject);
    }

    public String parsePath(JSONObject jSONObject) {
        return getSubPath(jSONObject);
    }

    /**
     * Same rule as for the name: "" for a missing "path" and null for a null object. The path
     * selects the temp, downloaded and unzip locations through DownloadFileUtils.
     */
    public String getSubPath(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        return jSONObject.optString("path");
    }

    /**
     * Serializes the values stored in DownloadTask2.paramsJson, which the handlers later read back
     * as gameId, name, path and md5. startDownload also passes this string to findDownloadTask, so
     * the stored record and the lookup are built the same way. A null gameInfo leaves gameId out,
     * and an exception from put is logged while whatever was added so far is still returned.
     */
    public final String buildParamsJson(GameInfo gameInfo, String subPackageName, String subPath,
        String md5) {
        JSONObject paramsObj = new JSONObject();
        try {
            if (gameInfo != null) {
                paramsObj.put("gameId", gameInfo.gameId);
            }
            // org.json's put with a null value removes the key, so a null argument simply leaves
            // that key absent.
            paramsObj.put("name", subPackageName);
            paramsObj.put("md5", md5);
            paramsObj.put("path", subPath);
        } catch (Exception e) {
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa", e.getMessage());
        }
        return paramsObj.toString();
    }

    /**
     * True only when the unzip folder exists and DownloadFileUtils accepts it as valid. Every
     * successful unzip in this class marks its folder with markUnzipComplete.
     */
    public boolean isUnzipped(GameInfo gameInfo, String subPath) {
        File gameUnZipFileFolder = DownloadFileUtils.getUnzipFolder(gameInfo, subPath);
        if (gameUnZipFileFolder.exists()) {
            if (DownloadFileUtils.isUnzipFolderValid(gameUnZipFileFolder)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: gameId "g1", gameVersion 3 and name "maps" give "2_g1_3_maps". Because the version
     * is part of the key, a new version gets its own pathToDownloadId entry. gameInfo must not be
     * null.
     */
    public final String buildDownloadKey(GameInfo gameInfo, String subPackageName) {
        return "2_" + gameInfo.gameId + "_" + gameInfo.gameVersion + "_"
            + subPackageName;
    }

    public void startDownload(GameInfo gameInfo, String subPackageName, String subPath, String url,
        String md5) {
        // Built before existing records are checked. It becomes the new record in the final branch
        // and is the payload of the status events posted from the shortcut branches.
        DownloadTask2 downloadTask2 = new DownloadTask2();
        downloadTask2.type = 2;
        downloadTask2.paramsJson = buildParamsJson(gameInfo, subPackageName, subPath, md5);
        downloadTask2.url = url;
        downloadTask2.gameVersion = gameInfo.gameVersion;
        downloadTask2.tempFilePath = DownloadFileUtils.getDownloadingFile(gameInfo, subPath).getAbsolutePath();
        downloadTask2.filePath = DownloadFileUtils.getDownloadedFile(gameInfo, subPath).getAbsolutePath();
        downloadTask2.startTime = System.currentTimeMillis();

        // Finds a record of type 2 with the same version and an identical params string. A record
        // whose downloadId is Integer.MIN_VALUE is ignored here, as it is in the change handler.
        DownloadTask2 existed =
            DownloadFileUtils.findDownloadTask(2, gameInfo.gameVersion,
                buildParamsJson(gameInfo, subPackageName, subPath, md5));
        if (existed != null && existed.downloadId != Integer.MIN_VALUE) {
            ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                "game download status=" + existed.status + ", gameid=" + gameInfo.gameId
                    + " ,子包名称:" + subPackageName);
            if (DownloadFileUtils.isDownloading(existed.status)) {
                int downloadStatus =
                    SoGameAppDownloadManager.getInstance().getDownloadStatus(existed.downloadId);

                // If the manager reports a live status of -2, the record is re-enqueued with
                // argument 1. Statuses 1, 2, 6 and 3 re-enqueue it with 0. Either way the existing
                // id is mapped under the key and the method returns without touching any files.
                if (downloadStatus == -2) {
                    putDownloadId(buildDownloadKey(gameInfo, subPackageName), existed.downloadId);
                    DownloadFileUtils.enqueueDownload(existed, 1);
                    ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa", "game has been paused ,resumed");
                    return;
                } else if (downloadStatus == 1 || downloadStatus == 2 || downloadStatus == 6
                    || downloadStatus == 3) {
                    putDownloadId(buildDownloadKey(gameInfo, subPackageName), existed.downloadId);
                    DownloadFileUtils.enqueueDownload(existed, 0);
                    ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa", "game downloading");
                    return;
                } else {
                    // Any other live status deletes the record, and the method falls through to
                    // the unzip and fresh-download checks below.
                    ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                        "invalid game downloading status, need download");
                    DownloadFileUtils.deleteDownloadRecords(new Integer[] { existed.downloadId });
                }
            } else if (DownloadFileUtils.isPaused(existed.status)) {
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, "ZtGameSubPackageDownloa", "game resume download");

                // A paused record is saved again through the manager and is not enqueued here. Its
                // id is mapped under the key first, so lookups by key find it.
                putDownloadId(buildDownloadKey(gameInfo, subPackageName), existed.downloadId);
                List<DownloadTask2> downloadTask2List = new ArrayList<>(1);
                downloadTask2List.add(existed);
                SoGameAppDownloadManager.getInstance().saveDownloadRecords(downloadTask2List);
                return;
            } else if (DownloadFileUtils.isCompleted(existed.status)
                || DownloadFileUtils.isFailed(existed.status)) {
                // Completed or failed records are deleted so a new record with the same params can
                // be inserted below. Records in any other status fall through without being
                // deleted.
                ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa", "deleted existed game downloadrecord.");
                DownloadFileUtils.deleteDownloadRecords(new Integer[] { existed.downloadId });
            }
        }

        // If the sub-package is already unpacked, status 8 is posted with the new task object and
        // no record is inserted.
        if (isUnzipped(gameInfo, subPath)) {
            downloadTask2.status = 8;
            DownloadStatusEvent downloadStatusEvent = new DownloadStatusEvent(downloadTask2);
            EventBus.getDefault().post(downloadStatusEvent);
            return;
        }

        // A leftover zip counts only if its MD5 hex matches md5, ignoring case. A null md5, a
        // mismatch or an exception while hashing leaves the flag false and leads to a fresh
        // download.
        boolean existedValidDownloadedFile = false;
        File gameFile = DownloadFileUtils.getDownloadedFile(gameInfo, subPath);
        if (gameFile != null && gameFile.exists()) {
            try {
                String downloadedMD5 =
                    Md5Utils.toHexString(FileUtils.computeMd5(gameFile));
                if (downloadedMD5 != null && downloadedMD5.equalsIgnoreCase(md5)) {
                    existedValidDownloadedFile = true;
                }
            } catch (Exception e) {
            }
        }

        if (existedValidDownloadedFile) {
            File unzipFileFolder = null;
            unzipFileFolder = DownloadFileUtils.getUnzipFolder(gameInfo, subPath);

            // If the completion handler is unzipping this same path, the method returns without
            // posting anything and leaves the result to that handler.
            if (isUnzipping(gameFile)) {
                ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa", "downloadGame is unziping");
                return;
            }
            try {
                // The target folder is cleared first so files from an older unzip do not mix with
                // the new contents.
                FileUtils.deleteDirectory(unzipFileFolder);
                if (FileUtils.unzip(gameFile, unzipFileFolder)) {
                    ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                        " file unZipSuccess:" + gameInfo.gameId);
                    // The completion marker is written only after a successful unzip.
                    DownloadFileUtils.markUnzipComplete(unzipFileFolder);
                    downloadTask2.status = 8;
                    DownloadStatusEvent downloadStatusEvent = new DownloadStatusEvent(downloadTask2);
                    EventBus.getDefault().post(downloadStatusEvent);
                } else {
                    ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                        " file unZipFail:" + gameInfo.gameId);
                    FileUtils.deleteDirectory(unzipFileFolder);
                    downloadTask2.status = 16;
                    DownloadStatusEvent downloadStatusEvent = new DownloadStatusEvent(downloadTask2);
                    EventBus.getDefault().post(downloadStatusEvent);
                }
            } catch (Exception e) {
                ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                    "downloadGame existedValidDownloadedFile but unzip fail");
                downloadTask2.status = 16;
                DownloadStatusEvent downloadStatusEvent = new DownloadStatusEvent(downloadTask2);
                EventBus.getDefault().post(downloadStatusEvent);
            } finally {
                // The zip is deleted on every outcome, including an exception. The next call then
                // has to download it again. If unzip throws, a log line is written and status 16
                // is posted.
                FileUtils.deleteFile(gameFile);
            }
        } else {
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, "ZtGameSubPackageDownloa",
                "game download start id=" + gameInfo.gameId);
            try {
                // Any partial temp file from an earlier attempt is deleted before the new record
                // is inserted.
                File downloadingFile = DownloadFileUtils.getDownloadingFile(gameInfo, subPath);
                FileUtils.deleteFile(downloadingFile);
                DownloadFileUtils.insertDownloadTask(downloadTask2);
                // The taskId-to-key entry is added before enqueueDownload, so progress events for
                // this task can find the key.
                synchronized (downloadIdToKey) {
                    downloadIdToKey.put(downloadTask2.taskId, buildDownloadKey(gameInfo, subPackageName));
                }
                DownloadFileUtils.enqueueDownload(downloadTask2, 0);
            } catch (Exception e) {
                ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa", "downloadGame exception=" + e);

                // On any exception, the key's entry is removed from the manager's map and status
                // 16 is posted.
                removeDownloadId(buildDownloadKey(gameInfo, subPackageName));
                downloadTask2.status = 16;
                DownloadStatusEvent downloadStatusEvent = new DownloadStatusEvent(downloadTask2);
                EventBus.getDefault().post(downloadStatusEvent);
            }
        }
    }

    /**
     * Both helpers write the manager's shared pathToDownloadId map, keyed by buildDownloadKey
     * strings.
     */
    public final void removeDownloadId(String key) {
        SoGameAppDownloadManager.getInstance().pathToDownloadId.remove(key);
    }

    public final void putDownloadId(String key, int downloadId) {
        SoGameAppDownloadManager.getInstance().pathToDownloadId.put(key, downloadId);
    }

    /**
     * Runs on a background thread. Priority 2 delivers it before lower-priority subscribers to the
     * same event in the same thread mode. Only sub-package task types are handled, and each branch
     * below matches one status check on the event.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DownloadChangeEvent downloadChangeEvent) {
        if (downloadChangeEvent == null
            || downloadChangeEvent.task == null
            || !DownloadFileUtils.isSubPackageType(downloadChangeEvent.task.type)) {
            return;
        }
        int downloadId = downloadChangeEvent.task.downloadId;
        ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa",
            "MyDISChangeEvent downId=" + downloadId + ", dS="
                + downloadChangeEvent.status + " from gamedownloadManager detailReason "
                + downloadChangeEvent.reason);
        // Integer.MIN_VALUE is treated as having no download id, so nothing is looked up or
        // updated.
        if (downloadId == Integer.MIN_VALUE) {
            return;
        }

        if (DownloadFileUtils.isCompleted(downloadChangeEvent.status)) {
            // start unzip
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, "ZtGameSubPackageDownloa",
                "downloadSuccess downloadId=" + downloadId);
            DownloadTask2 downloadTask2 = DownloadFileUtils.getDownloadTask(downloadId);
            if (downloadTask2 != null) {
                JSONObject jSONObject = null;
                try {
                    jSONObject = new JSONObject(downloadTask2.paramsJson);
                } catch (Exception e) {
                    ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa", e.getMessage());
                }
                // If paramsJson failed to parse, jSONObject is null and parseGameInfo returns
                // null, so the "gameInfo or subPackname is empty" branch logs instead of
                // unzipping.
                GameInfo gameInfo = parseGameInfo(jSONObject);
                String subPackageName = getSubPackageName(jSONObject);
                String subPath = getSubPath(jSONObject);
                String md5 = jSONObject == null ? null : jSONObject.optString("md5");
                if (gameInfo != null && !StringUtils2.isEmpty(subPackageName)) {
                    // The key's id entry is removed as soon as the download completes, before the
                    // file is verified.
                    removeDownloadId(buildDownloadKey(gameInfo, subPackageName));
                    File downloadingFile = DownloadFileUtils.getDownloadingFile(gameInfo, subPath);
                    if (downloadingFile.exists()) {
                        ZtGameEngineLog.log(Logger.LogLevel.DEBUG, "ZtGameSubPackageDownloa",
                            "download game fileLength = " + downloadingFile.length());
                        try {
                            String downloadedFileMd5 =
                                Md5Utils.toHexString(
                                    FileUtils.computeMd5(downloadingFile));
                            // Uses the same case-insensitive MD5 rule as startDownload. A mismatch
                            // deletes the temp file and posts status 16.
                            if (downloadedFileMd5 != null
                                && downloadedFileMd5.equalsIgnoreCase(md5)) {
                                File targetFile = DownloadFileUtils.getDownloadedFile(gameInfo, subPath);
                                // If the move fails, status 16 is posted for this task.
                                if (FileUtils.moveFile(downloadingFile, targetFile)) {
                                    // The path stays in unzippingPaths from just after the move
                                    // until the zip is deleted. During that time a concurrent
                                    // startDownload that finds this file returns instead of
                                    // unzipping it again.
                                    markUnzipping(targetFile);

                                    File unZipFileFolder = DownloadFileUtils.getUnzipFolder(gameInfo, subPath);
                                    FileUtils.deleteDirectory(unZipFileFolder);
                                    boolean isUnZipSuccess =
                                        FileUtils.unzip(targetFile, unZipFileFolder);
                                    // The zip is deleted whether or not the unzip succeeded; only
                                    // the unpacked folder is kept.
                                    FileUtils.deleteFile(targetFile);
                                    unmarkUnzipping(targetFile);
                                    if (isUnZipSuccess) {
                                        ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                                            "download game unzip success");
                                        DownloadFileUtils.markUnzipComplete(unZipFileFolder);
                                        downloadTask2.status = 8;
                                        DownloadStatusEvent downloadStatusEvent =
                                            new DownloadStatusEvent(downloadTask2);
                                        EventBus.getDefault().post(downloadStatusEvent);
                                    } else {
                                        ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                                            "download game unzip fail");
                                        FileUtils.deleteDirectory(unZipFileFolder);
                                        downloadTask2.status = 16;
                                        DownloadStatusEvent downloadStatusEvent =
                                            new DownloadStatusEvent(downloadTask2);
                                        EventBus.getDefault().post(downloadStatusEvent);
                                    }
                                } else {
                                    downloadTask2.status = 16;
                                    DownloadStatusEvent downloadStatusEvent =
                                        new DownloadStatusEvent(downloadTask2);
                                    EventBus.getDefault().post(downloadStatusEvent);
                                }
                            } else {
                                ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                                    "download game but md5 check fail");
                                FileUtils.deleteFile(downloadingFile);
                                downloadTask2.status = 16;
                                DownloadStatusEvent downloadStatusEvent =
                                    new DownloadStatusEvent(downloadTask2);
                                EventBus.getDefault().post(downloadStatusEvent);
                            }
                        } catch (Exception e) {
                            // Any exception while hashing, moving or unzipping deletes the temp
                            // file and posts status 16.
                            FileUtils.deleteFile(downloadingFile);
                            ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa",
                                "download game exception " + e);
                            downloadTask2.status = 16;
                            DownloadStatusEvent downloadStatusEvent =
                                new DownloadStatusEvent(downloadTask2);
                            EventBus.getDefault().post(downloadStatusEvent);
                        }
                    } else {
                        // No status event is posted when the temp file is missing.
                        ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa",
                            "downloadingFile is not exists");
                    }
                } else {
                    ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa",
                        "gameInfo or subPackname is empty");
                }
                // Every found task's record is set to 8, whatever the outcome of verification and
                // unzip above. The posted event is what carries that outcome.
                DownloadFileUtils.updateDownloadStatus(downloadId, 8, "");
            }
            // The byte-count entries for this id are dropped even when no task record was found.
            SoGameAppDownloadManager.getInstance().totalBytesMap.remove(downloadId);
            SoGameAppDownloadManager.getInstance().soFarBytesMap.remove(downloadId);
        } else if (DownloadFileUtils.isFailed(downloadChangeEvent.status)) {
            String reason = downloadChangeEvent.reason;
            ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                "downloadFail downloadId=" + downloadId);
            SoGameAppDownloadManager.getInstance().totalBytesMap.remove(downloadId);
            SoGameAppDownloadManager.getInstance().soFarBytesMap.remove(downloadId);

            DownloadTask2 downloadTask2 = DownloadFileUtils.getDownloadTask(downloadId);
            if (downloadTask2 != null) {
                ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa",
                    "download engine failed type=" + downloadTask2.paramsJson);
                try {
                    // If the params fail to parse, the exception is logged and nothing is posted
                    // or recorded. A null gameInfo skips the key and file cleanup but still posts
                    // and records status 16 with the event's reason.
                    JSONObject jsonObject = new JSONObject(downloadTask2.paramsJson);
                    GameInfo gameInfo = parseGameInfo(jsonObject);
                    String subPackageName = getSubPackageName(jsonObject);
                    String subPath = getSubPath(jsonObject);
                    if (gameInfo != null) {
                        removeDownloadId(buildDownloadKey(gameInfo, subPackageName));

                        File downloadingFile = DownloadFileUtils.getDownloadingFile(gameInfo, subPath);
                        FileUtils.deleteFile(downloadingFile);
                    }

                    downloadTask2.status = 16;
                    DownloadStatusEvent downloadStatusEvent = new DownloadStatusEvent(downloadTask2);
                    EventBus.getDefault().post(downloadStatusEvent);

                    DownloadFileUtils.updateDownloadStatus(downloadId,
                        16, reason);
                } catch (Exception e) {
                    ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa", e.getMessage());
                }
            }
        } else if (DownloadFileUtils.isDownloading(downloadChangeEvent.status)) {
            // For this status only the record is updated, to 2; no status event is posted.
            DownloadFileUtils.updateDownloadStatus(downloadId, 2, "");
        } else if (DownloadFileUtils.isPaused(downloadChangeEvent.status)) {
            String reason = downloadChangeEvent.reason;
            ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameSubPackageDownloa",
                "downloadPause downloadId=" + downloadId);
            // A pause posts status 4 and records 4 with the event's reason. This branch does not
            // delete the temp file.
            DownloadTask2 downloadTask2 = DownloadFileUtils.getDownloadTask(downloadId);
            if (downloadTask2 != null) {
                ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameSubPackageDownloa",
                    "download engine pause type=" + downloadTask2.type);
                downloadTask2.status = 4;
                DownloadStatusEvent downloadStatusEvent = new DownloadStatusEvent(downloadTask2);
                EventBus.getDefault().post(downloadStatusEvent);
                DownloadFileUtils.updateDownloadStatus(downloadId,
                    4, reason);
            }
        }
    }

    /**
     * ASYNC mode delivers each event on a pool thread, so calls can overlap, which is why the map
     * is read under its lock. The downloadId from the progress event is copied into
     * pathToDownloadId under the key startDownload recorded for this taskId. Tasks with no
     * recorded key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DownloadProgressEvent downloadProgressEvent) {
        if (downloadProgressEvent == null
            || downloadProgressEvent.task == null
            || !DownloadFileUtils.isSubPackageType(downloadProgressEvent.task.type)) {
            return;
        }
        String key;
        synchronized (downloadIdToKey) {
            key = downloadIdToKey.get(downloadProgressEvent.task.taskId);
        }
        if (key != null) {
            putDownloadId(key, downloadProgressEvent.task.downloadId);
        }
    }

    /**
     * Paths are compared by absolute path, so different File objects for the same file match. A
     * null file gives false.
     */
    public final boolean isUnzipping(File zipFile) {
        if (zipFile != null) {
            synchronized (unzippingPaths) {
                return unzippingPaths.contains(zipFile.getAbsolutePath());
            }
        }
        return false;
    }

    /**
     * A null file is ignored. Each call is paired with unmarkUnzipping once the zip has been
     * deleted.
     */
    public final void markUnzipping(File zipFile) {
        if (zipFile != null) {
            synchronized (unzippingPaths) {
                unzippingPaths.add(zipFile.getAbsolutePath());
            }
        }
    }

    public final void unmarkUnzipping(File zipFile) {
        if (zipFile != null) {
            synchronized (unzippingPaths) {
                unzippingPaths.remove(zipFile.getAbsolutePath());
            }
        }
    }
}
