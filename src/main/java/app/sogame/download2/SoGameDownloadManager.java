/*
 * Decides when a mini game's package, or the engine it runs on, must be fetched, and fetches it. A
 * stored download record is resumed or re-attached; an installed copy, or an already downloaded
 * zip whose MD5 matches, is used instead; otherwise a new record is stored and started. The
 * DownloadChangeEvent handler finishes a download: it checks the MD5, renames the file to its zip,
 * unpacks it and posts GameDownloadStateEvent 1 on success, 2 on failure, or 3 on pause. Progress
 * is read through SoGameAppDownloadManager, whose maps this class fills using downloadKeys, while
 * unzippingFiles keeps two unpacks off one zip.
 */
package app.sogame.download2;

import android.app.DownloadManager;
import android.text.TextUtils;

import androidx.annotation.AnyThread;

import com.example.debugcontrol.SoGameDebugControlData;
import com.example.debugcontrol.SoGameDebugControlUtils;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;

import app.post.ParamsBuilder;
import app.runtime.AppConfig;
import app.sogame.download.SoGameAppDownloadManager;
import app.sogame.download.event.DownloadChangeEvent;
import app.sogame.download.event.DownloadProgressEvent;
import app.sogame.download.event.DownloadProgressEvent2;
import app.sogame.download.model.DownloadTask2;
import app.sogame.download2.cache.GameEngineCache;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.event.GameDownloadStateEvent;
import app.sogame.download2.event.GameListUpdateEvent;
import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;
import app.sogame.download2.model.PackageInfo2;
import biz.util.FileUtil;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.common.io.FileUtils;
import app.base.text.common.util.Md5Utils;
import app.core.main.game.sogame.DownloadFileUtils;
import app.core.main.game.sogame.EventSerializer;
import net.jaldazo.ThreadPools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Description: Manager for downloading game resource from internet
 */
public class SoGameDownloadManager {

    private static final String TAG = "TelleFenDownloadManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built manager.
     */
    public static volatile SoGameDownloadManager instance;
    /**
     * Absolute paths of the zips the completion handler is unpacking, guarded by the set's own
     * monitor; downloadGame and downloadEngine leave such a zip alone instead of clearing its
     * target directory and deleting it under the running unzip.
     */
    public final HashSet<String> unzippingFiles = new HashSet<>();
    /**
     * Maps a new record's id to its buildGameKey or buildEngineKey string from the moment the
     * download starts until DownloadProgressEvent brings the downloader id. Writers and the ASYNC
     * handler run on different threads, hence every access synchronizes on the map.
     */
    public final HashMap<Long, String> downloadKeys = new HashMap<>();

    /**
     * The first caller creates the instance under the class lock; later calls return it without
     * locking.
     */
    public static final SoGameDownloadManager getInstance() {
        if (instance == null) {
            synchronized (SoGameDownloadManager.class) {
                if (instance == null) {
                    instance = new SoGameDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both checks run on the caller's thread, and each download that is needed runs as its own job
     * on the computation scheduler, so engine and game fetch in parallel and this method returns
     * at once. The game is checked against gameVersion here, while needDownload uses
     * minGameVersion.
     */
    @AnyThread
    public void downloadIfNeeded(GameInfo gameInfo) {
        if (gameInfo == null) {
            return;
        }
        if (needEngineDownload(gameInfo)) {
            // Inside the job the engine is fetched again from GameEngineCache by the game's
            // engineType.
            Observable.create(new ObservableOnSubscribe<GameInfo>() {
                @Override
                public void subscribe(ObservableEmitter<GameInfo> emitter) throws Exception {
                    downloadEngine(gameInfo.gameId, GameEngineCache.getInstance().get(gameInfo.engineType));
                    if (emitter != null) {
                        emitter.onComplete();
                    }
                }
            }).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.computationScheduler).subscribe();
        }
        if (needDownloadGame(gameInfo, gameInfo.gameVersion)) {
            Observable.create(new ObservableOnSubscribe<GameInfo>() {
                @Override
                public void subscribe(ObservableEmitter<GameInfo> emitter) throws Exception {
                    downloadGame(gameInfo);
                    if (emitter != null) {
                        emitter.onComplete();
                    }
                }
            }).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.computationScheduler).subscribe();

        }
    }

    /**
     * 下载游戏引擎
     */
    public void downloadEngine(String gameId, EngineInfo engineInfo) {
        // Without a network nothing is reported, stored or posted, so listeners get no state event
        // for this attempt.
        if (!FileUtil.isNetworkAvailable(AppConfig.getApplication())) {
            return;
        }
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The game id is empty when downloadEngines calls with null; download_type 1 matches the
        // downloadType given to engine records below.
        paramsBuilder.params.put("game_id", StringUtils2.emptyIfNull(gameId));
        paramsBuilder.params.put("download_type", 1);
        WhoSpyUserRoleEnum.reportEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_DOWNLOAD", paramsBuilder.build());
        Logger.warn(TAG, " start download engine " + engineInfo.engineType);

        // The stored record is found by type 1, version and engine type as text, so a new engine
        // version never picks up an older version's record.
        DownloadTask2 downloadInfo = DownloadFileUtils.findDownloadRecord(1, engineInfo.version, String.valueOf(engineInfo.engineType));
        if (downloadInfo != null) {
            if (DownloadFileUtils.isDownloading(downloadInfo.status)) {
                // The record says downloading, so the downloader's status decides: -2 resumes with
                // startDownload mode 1, while 1, 2, 6 or 3 re-attach with mode 0, both after
                // saving the downloader id under the engine key so getEngineStatus can report
                // progress. Any other status, including 0 when the downloader holds no task,
                // deletes the record and falls through to the checks below.
                int downStatus = SoGameAppDownloadManager.getInstance().getDownloadStatus(downloadInfo.downloadId);
                if (downStatus == -2) {
                    saveDownloadId(buildEngineKey(engineInfo), downloadInfo.downloadId);
                    DownloadFileUtils.startDownload(downloadInfo, 1);
                    Logger.warn(TAG, "engine has been paused ,resumed");
                    return;
                } else if (downStatus == 1 || downStatus == 2
                        || downStatus == 6
                        || downStatus == 3) {
                    saveDownloadId(buildEngineKey(engineInfo), downloadInfo.downloadId);
                    DownloadFileUtils.startDownload(downloadInfo, 0);
                    Logger.warn(TAG, "engine downloading");
                    return;
                } else {
                    Logger.warn(TAG, "invalid engine downloading status, need download");
                    DownloadFileUtils.deleteDownloadRecords(new Integer[]{Integer.valueOf(downloadInfo.downloadId)});
                }
            } else if (DownloadFileUtils.isPaused(downloadInfo.status)) {
                Logger.warn(TAG, "engine resume download");
                // A paused record gets its key mapped and is handed back to
                // SoGameAppDownloadManager.saveDownloadRecords instead of being started here.
                saveDownloadId(buildEngineKey(engineInfo), downloadInfo.downloadId);
                ArrayList<DownloadTask2> infos = new ArrayList<>(1);
                infos.add(downloadInfo);
                SoGameAppDownloadManager.getInstance().saveDownloadRecords(infos);
                return;
            } else if (DownloadFileUtils.isSuccessful(downloadInfo.status)
                    || DownloadFileUtils.isFailed(downloadInfo.status)) {
                //已经完成或者已经错误
                Logger.warn(TAG, "deleted existed engine downloadrecord.");
                // Finished or failed records are deleted so that a fresh record for the same
                // engine and version can be inserted below.
                DownloadFileUtils.deleteDownloadRecords(new Integer[]{Integer.valueOf(downloadInfo.downloadId)});
            }
        }
        //判断解压后的文件夹是否存在
        String gameEngineUnzipFolderPath = DownloadFileUtils.getEngineUnzipFolderPath(engineInfo);
        // An engine already unpacked at this version needs no download; state 1 is still posted so
        // listeners waiting on it go on.
        boolean existFile = !TextUtils.isEmpty(gameEngineUnzipFolderPath) && EventSerializer.isInstalled(gameEngineUnzipFolderPath, engineInfo.version);
        if (existFile) {
            //已经有引擎包则不需要下载
            Logger.debug(TAG, " has exist engine file :" + engineInfo.engineType);
            GameDownloadStateEvent downloadStateEvent = new GameDownloadStateEvent(1, engineInfo);
            EventBus.getDefault().post(downloadStateEvent);
            return;
        }

        //检查是否已经有下载成功的引擎压缩包，但是没有正确解压
        File downloadedEngineZipFile = DownloadFileUtils.getEngineZipFile(engineInfo);
        boolean existedValidDownloadedFile = false;
        // A zip left by an earlier download is reused only if its hex MD5 equals engineInfo.md5,
        // ignoring case; any error while hashing counts as no match.
        if (downloadedEngineZipFile != null && downloadedEngineZipFile.exists()) {
            try {
                byte[] md5Bytes = FileUtils.md5Digest(downloadedEngineZipFile);
                String currentMD5 = Md5Utils.toHex(md5Bytes);
                if (currentMD5 != null && currentMD5.equalsIgnoreCase(engineInfo.md5)) {
                    existedValidDownloadedFile = true;
                }
            } catch (Exception e) {
                existedValidDownloadedFile = false;
            }
        }
        if (existedValidDownloadedFile) {
            File unzipFile = DownloadFileUtils.getEngineZipFile(engineInfo);
            // The completion handler is unpacking this very zip; clearing the target directory and
            // deleting the zip here would cut into its unzip, so this call returns without
            // posting.
            if (isUnzipping(unzipFile)) {
                Logger.warn(TAG, "downloadGameEngine is unziping");
                return;
            }
            try {
                File targetFile = DownloadFileUtils.getEngineUnzipDir(engineInfo);
                // The target directory is cleared first so files from an older or partial unpack
                // can't mix with the new ones; a failed unzip clears it again before state 2 is
                // posted.
                FileUtils.deleteRecursively(targetFile);
                if (FileUtils.unzip(unzipFile, targetFile)) {
                    Logger.debug(TAG, " unzip file success :" + engineInfo.engineType);
                    DownloadFileUtils.onUnzipSucceeded(targetFile);
                    GameDownloadStateEvent downloadStateEvent = new GameDownloadStateEvent(1, engineInfo);
                    EventBus.getDefault().post(downloadStateEvent);
                } else {
                    Logger.error(TAG, " unzip file fail :" + engineInfo.engineType);
                    FileUtils.deleteRecursively(targetFile);
                    GameDownloadStateEvent downloadStateEvent = new GameDownloadStateEvent(2, engineInfo);
                    EventBus.getDefault().post(downloadStateEvent);
                }
            } catch (Exception e) {
                Logger.warn(TAG, "engine download existedValidDownloadedFile but unzip fail");
            } finally {
                // The zip is deleted in every case; when the unzip throws, only a warning is
                // logged and no state event is posted.
                FileUtils.deleteFile(unzipFile);
            }
            return;
        }

        try {
            // A leftover temp file from an earlier attempt is removed before the new record points
            // the downloader at the same path.
            FileUtils.deleteFile(DownloadFileUtils.getEngineDownloadingFile(engineInfo));
            DownloadTask2 info = new DownloadTask2();
            info.downloadType = 1;
            info.resourceId = String.valueOf(engineInfo.engineType);
            info.url = engineInfo.upgradeUrl;
            info.version = engineInfo.version;
            File tempFile = DownloadFileUtils.getEngineDownloadingFile(engineInfo);
            info.tempPath = tempFile != null ? tempFile.getAbsolutePath() : null;
            File targetFile = DownloadFileUtils.getEngineZipFile(engineInfo);
            info.targetPath = targetFile != null ? targetFile.getAbsolutePath() : null;
            info.startTime = System.currentTimeMillis();
            // info.id is read only after insertDownloadRecord; through downloadKeys the
            // DownloadProgressEvent handler later ties the engine key to the downloader id.
            DownloadFileUtils.insertDownloadRecord(info);
            synchronized (downloadKeys) {
                downloadKeys.put(info.id, buildEngineKey(engineInfo));
            }
            Logger.warn(TAG, "engine download start type=" + engineInfo.engineType);
            DownloadFileUtils.startDownload(info, 0);
        } catch (Exception e) {
            // Any failure while building, storing or starting the record drops the key mapping and
            // posts state 2 for the engine.
            Logger.error(TAG, e.getMessage());
            removeDownloadKey(buildEngineKey(engineInfo));
            GameDownloadStateEvent downloadStateEvent = new GameDownloadStateEvent(2, engineInfo);
            EventBus.getDefault().post(downloadStateEvent);
        }
    }

    /**
     * 根据游戏信息下载游戏包
     */
    public void downloadGame(GameInfo gameInfo) {
        // Same flow as downloadEngine for a game package, with record type 0, buildGameKey,
        // getGameDownloadUrl and getGameMd5, and a line added to the debug panel at most steps.
        Logger.info(TAG, "downloadGame gameId:" + gameInfo.gameId + " gameVersion:" + gameInfo.gameVersion);
        SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                new SoGameDebugControlData("Info",
                "\u6e38\u620f\u8d44\u6e90", String.format("\u6e38\u620f\u8d44\u6e90\u5f00\u59cb\u4e0b\u8f7d \u6e38\u620fid\uff1a%s \u6e38\u620f\u540d\u79f0\uff1a%s \u6e38\u620f\u7248\u672c\uff1a%s \u6700\u5c0f\u6e38\u620f\u7248\u672c%s", gameInfo.gameId, gameInfo.gameName, gameInfo.gameVersion, gameInfo.minGameVersion)));
        if (!FileUtil.isNetworkAvailable(AppConfig.getApplication())) {
            Logger.warn(TAG, "downloadGame no network return.");
            // Unlike downloadEngine, a missing network also adds an error line to the debug panel;
            // no state event is posted.
            SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                    new SoGameDebugControlData("Error",
                    "\u6e38\u620f\u4fe1\u606f", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38\uff0c\u53ef\u5c1d\u8bd5\u6253\u5f00\u4fa7\u8fb9\u680f\u70b9\u51fb\u79c1\u4fe1\uff0c\u53d1\u9001\u4e00\u6761\u79c1\u4fe1\u6d4b\u8bd5"));
            return;
        }


        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.params.put("game_id", gameInfo.gameId);
        paramsBuilder.params.put("download_type", 2);
        WhoSpyUserRoleEnum.reportEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_DOWNLOAD", paramsBuilder.build());
        Logger.info(TAG, " start download game " + gameInfo.gameId);

        // The stored record is found by type 0, gameVersion and gameId.
        DownloadTask2 mDownloadInfo = DownloadFileUtils.findDownloadRecord(0, gameInfo.gameVersion, gameInfo.gameId);

        // Unlike the engine path, a record that never got a downloader id is skipped here: it
        // stays in the store and the install and zip checks follow.
        if (mDownloadInfo != null && mDownloadInfo.downloadId != Integer.MIN_VALUE) {
            Logger.warn(TAG, "game download status=" + mDownloadInfo.status + ", gameid=" + gameInfo.gameId);
            Logger.info(TAG, "game download status=" + mDownloadInfo.status + ", gameid=" + gameInfo.gameId);
            if (DownloadFileUtils.isDownloading(mDownloadInfo.status)) {
                // Same rules as for the engine: -2 resumes in mode 1, 1, 2, 6 or 3 re-attach in
                // mode 0 after saving the id under the game key, and any other status deletes the
                // record.
                int downStatus = SoGameAppDownloadManager.getInstance().getDownloadStatus(mDownloadInfo.downloadId);
                if (downStatus == -2) {
                    saveDownloadId(buildGameKey(gameInfo), mDownloadInfo.downloadId);
                    DownloadFileUtils.startDownload(mDownloadInfo, 1);
                    Logger.warn(TAG, "game has been paused ,resumed");
                    return;
                } else if (downStatus == 1
                        || downStatus == 2
                        || downStatus == 6
                        || downStatus == 3) {

                    saveDownloadId(buildGameKey(gameInfo), mDownloadInfo.downloadId);
                    DownloadFileUtils.startDownload(mDownloadInfo, 0);
                    Logger.warn(TAG, "game downloading");
                    return;
                } else {
                    Logger.warn(TAG, "invalid game downloading status, need download");
                    DownloadFileUtils.deleteDownloadRecords(new Integer[]{Integer.valueOf(mDownloadInfo.downloadId)});
                }
            } else if (DownloadFileUtils.isPaused(mDownloadInfo.status)) {
                Logger.warn(TAG, "game resume download");
                // A paused record gets its key mapped and is handed back to saveDownloadRecords.
                saveDownloadId(buildGameKey(gameInfo), mDownloadInfo.downloadId);
                ArrayList<DownloadTask2> infos = new ArrayList<>(1);
                infos.add(mDownloadInfo);
                SoGameAppDownloadManager.getInstance().saveDownloadRecords(infos);
                return;
            } else if (DownloadFileUtils.isSuccessful(mDownloadInfo.status)
                    || DownloadFileUtils.isFailed(mDownloadInfo.status)) {
                //已经完成或者已经错误
                Logger.warn(TAG, "deleted existed game downloadrecord.");
                // Finished or failed records are deleted so a fresh one can be inserted below.
                DownloadFileUtils.deleteDownloadRecords(new Integer[]{Integer.valueOf(mDownloadInfo.downloadId)});
            }
        }

        //判断解压后的文件夹是否存在
        String gameUnzipFolderPath = DownloadFileUtils.getGameUnzipFolderPath(gameInfo);
        // A game already unpacked at gameVersion needs no download; state 1 is posted and a debug
        // line added.
        boolean existEngineFile = !TextUtils.isEmpty(gameUnzipFolderPath) && EventSerializer.isInstalled(gameUnzipFolderPath, gameInfo.gameVersion);

        if (existEngineFile) {
            Logger.debug(TAG, " game has exist gameId:" + gameInfo.gameId);
            GameDownloadStateEvent downloadStateEvent = new GameDownloadStateEvent(1, gameInfo);
            EventBus.getDefault().post(downloadStateEvent);
            SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                    new SoGameDebugControlData("Info",
                    "\u6e38\u620f\u8d44\u6e90", "\u5b58\u5728\u5df2\u89e3\u538b\u7684\u6e38\u620f\u8d44\u6e90"));
            return;
        }

        //检查是否已经有下载成功的游戏压缩包，但是没有正确解压
        File downloadedGameZipFile = DownloadFileUtils.getGameZipFile(gameInfo);
        boolean existedValidDownloadedFile = false;
        if (downloadedGameZipFile != null && downloadedGameZipFile.exists()) {
            try {
                byte[] md5Bytes = FileUtils.md5Digest(downloadedGameZipFile);
                String currentMD5 = Md5Utils.toHex(md5Bytes);
                // Checked against getGameMd5, so a game with a main sub-package is compared with
                // that package's md5 rather than the game's own.
                if (currentMD5 != null && currentMD5.equalsIgnoreCase(getGameMd5(gameInfo))) {
                    existedValidDownloadedFile = true;
                }
            } catch (Exception e) {
                existedValidDownloadedFile = false;
            }
        }
        if (existedValidDownloadedFile) {
            SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                    new SoGameDebugControlData("Info",
                    "\u6e38\u620f\u8d44\u6e90", "\u6e38\u620f MD5 \u6821\u9a8c\u6210\u529f"));
            File unzipFile = DownloadFileUtils.getGameZipFile(gameInfo);
            // Same guard as for the engine: the completion handler is unpacking this zip, so it is
            // left alone.
            if (isUnzipping(unzipFile)) {
                Logger.warn(TAG, "downloadGame is unziping");
                return;
            }
            try {
                // The package is unpacked into the directory for gameVersion, cleared first so no
                // older files remain.
                File targetFile = DownloadFileUtils.getGameUnzipDir(gameInfo, gameInfo.gameVersion);
                //解压目录
                FileUtils.deleteRecursively(targetFile);
                if (FileUtils.unzip(unzipFile, targetFile)) {
                    Logger.debug(TAG, " file unZipSuccess:" + gameInfo.gameId);
                    DownloadFileUtils.onUnzipSucceeded(targetFile);
                    GameDownloadStateEvent downloadStateEvent = new GameDownloadStateEvent(1, gameInfo);
                    EventBus.getDefault().post(downloadStateEvent);
                    SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                            new SoGameDebugControlData("Info",
                            "\u6e38\u620f\u8d44\u6e90", "\u6e38\u620f\u8d44\u6e90\u89e3\u538b\u6210\u529f"));
                } else {
                    Logger.error(TAG, " file unZipFail:" + gameInfo.gameId);
                    FileUtils.deleteRecursively(targetFile);
                    GameDownloadStateEvent downloadStateEvent = new GameDownloadStateEvent(2, gameInfo);
                    EventBus.getDefault().post(downloadStateEvent);
                    SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                            new SoGameDebugControlData("Info",
                            "\u6e38\u620f\u8d44\u6e90", "\u6e38\u620f\u8d44\u6e90\u89e3\u538b\u5931\u8d25"));
                }
            } catch (Exception e) {
                Logger.warn(TAG, "downloadGame existedValidDownloadedFile but unzip fail");
            } finally {
                // The zip is deleted whatever the outcome; a thrown unzip only logs a warning and
                // posts no state event.
                FileUtils.deleteFile(unzipFile);
            }
            return;

        }
        Logger.info(TAG, "game download start id=" + gameInfo.gameId);
        SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                new SoGameDebugControlData("Info",
                "\u6e38\u620f\u8d44\u6e90", String.format("\u6e38\u620f\u8d44\u6e90\u4e0b\u8f7d\u4e2d \u6e38\u620fid\uff1a%s \u6e38\u620f\u540d\u79f0\uff1a%s", gameInfo.gameId, gameInfo.gameName)));
        try {
            //删除老文件
            FileUtils.deleteFile(DownloadFileUtils.getGameDownloadingFile(gameInfo));
            DownloadTask2 downloadInfo = new DownloadTask2();
            downloadInfo.downloadType = 0;
            downloadInfo.resourceId = gameInfo.gameId;
            // getGameDownloadUrl prefers the main sub-package's URL, and the MD5 check on
            // completion uses the matching getGameMd5.
            downloadInfo.url = getGameDownloadUrl(gameInfo);
            downloadInfo.version = gameInfo.gameVersion;
            File tempFile = DownloadFileUtils.getGameDownloadingFile(gameInfo);
            downloadInfo.tempPath = tempFile != null ? tempFile.getAbsolutePath() : null;
            File targetFile = DownloadFileUtils.getGameZipFile(gameInfo);
            downloadInfo.targetPath = targetFile != null ? targetFile.getAbsolutePath() : null;
            downloadInfo.startTime = System.currentTimeMillis();
            // info.id is read only after insertDownloadRecord, and downloadKeys ties it to the
            // game key until the downloader id arrives.
            DownloadFileUtils.insertDownloadRecord(downloadInfo);
            synchronized (downloadKeys) {
                downloadKeys.put(downloadInfo.id, buildGameKey(gameInfo));
            }
            DownloadFileUtils.startDownload(downloadInfo, 0);
        } catch (Exception e) {
            // Any failure while building, storing or starting drops the key mapping and posts
            // state 2 for the game.
            Logger.error(TAG, "downloadGame exception=" + e);
            removeDownloadKey(buildGameKey(gameInfo));
            GameDownloadStateEvent downloadStateEvent = new GameDownloadStateEvent(2, gameInfo);
            EventBus.getDefault().post(downloadStateEvent);
        }
    }

    public void downloadEngines(List<EngineInfo> engineInfos) {
        if(engineInfos == null || engineInfos.isEmpty()){
            return;
        }
        // Runs on the caller's thread, one engine after another; installed engines are skipped and
        // the rest are fetched with a null game id.
        for(EngineInfo engineInfo : engineInfos){
            if(EventSerializer.isInstalled(engineInfo.installedPath, engineInfo.version)){
                //判断解压后的文件夹是否存在
                continue;
            }
            downloadEngine(null, engineInfo);
        }
    }

    public void autoDownloadGames(List<GameInfo> gameInfos) {
        if(gameInfos == null || gameInfos.isEmpty()){
            return;
        }
        GameInfo info;
        // Runs on the caller's thread; only games flagged autoDownload whose gameVersion is not
        // installed are fetched, and their engines are not checked here.
        for(int i=0; i<gameInfos.size(); i++){
            info = gameInfos.get(i);
            if(info.autoDownload
                    && needDownloadGame(info, info.gameVersion)){
                Logger.warn(TAG, "Game autodownload id=" + info.gameId);
                downloadGame(info);
            }
        }
    }

    public boolean needDownload(GameInfo gameInfo) {
        if (gameInfo == null) return false;
        // True when the game is not installed at minGameVersion or its engine still needs
        // fetching; null gives false.
        return needDownloadGame(gameInfo, gameInfo.minGameVersion)
                || needEngineDownload(gameInfo);
    }

    /**
     * 判断是否需要下载游戏包
     */
    public boolean needDownloadGame(GameInfo gameInfo, String mustVersion) {
        // Games with a null info or an unsupported match type are never fetched; otherwise a
        // missing install path, or isInstalled rejecting mustVersion, means a download.
        if (gameInfo == null || !isMatchType(gameInfo)) {
            Logger.warn(TAG, "needDownloadGame info null");
            return false;
        }
        Logger.info(TAG, "needDownloadGame gameinfo id=" + gameInfo.gameId + ", minGameVersion=" + mustVersion + ", exsit=" + gameInfo.installedPath);
        return TextUtils.isEmpty(gameInfo.installedPath) ||
                !EventSerializer.isInstalled(gameInfo.installedPath, mustVersion);
    }

    /**
     * 判断游戏所使用的引擎包是否需要下载
     */
    public boolean needEngineDownload(GameInfo gameInfo) {
        if (gameInfo == null || !isMatchType(gameInfo)) {
            return false;
        }
        int engineType = gameInfo.engineType;
        // An engine type missing from the cache gives false, as there is no info to fetch it with;
        // a key mapped to null, or an engine not installed at its version, gives true.
        if(GameEngineCache.getInstance().engineInfoMap.containsKey(engineType)){
            EngineInfo engineInfo = GameEngineCache.getInstance().get(engineType);
            if(engineInfo != null){
                Logger.info(TAG, "gameEngineInfo version=" + engineInfo.version + ", exist=" + engineInfo.installedPath);
            }
            if (engineInfo != null && EventSerializer.isInstalled(engineInfo.installedPath, engineInfo.version)) {
                //已有引擎包则不需要下载
                return false;
            }
            Logger.info(TAG, "needDownloadEngine engineType=" + engineType);
            return true;
        }
        Logger.warn(TAG, "needDownloadEngine engineType=" + engineType + ", but not exist info");
        return false;
    }

    /**
     * 判断游戏引擎包是否需要下载
     */
    public boolean needDownloadEngine(EngineInfo engineInfo) {
        if(engineInfo != null){
            Logger.info(TAG, "gameEngineInfo version=" + engineInfo.version + ", exist=" + engineInfo.installedPath);
        }
        // Only an engine installed at its own version is skipped; a null engine gives true.
        if (engineInfo != null &&
                EventSerializer.isInstalled(engineInfo.installedPath, engineInfo.version)) {
                //判断解压后的文件夹是否存在
                return false;
        }
        if(engineInfo != null) {
            Logger.warn(TAG, "needDownloadEngine type=" + engineInfo.engineType);
        }
        return true;
    }

    /**
     * 查看引擎包的下载状态
     */
    public int getEngineStatus(EngineInfo engineInfo) {
        // -1 when there is nothing to fetch from; otherwise the figure comes from the engine key,
        // which resolves only after saveDownloadId has mapped it to a downloader id, and -1 until
        // then.
        if (engineInfo == null || TextUtils.isEmpty(engineInfo.upgradeUrl)) {
            return -1;
        }
        return SoGameAppDownloadManager.getInstance().getDownloadProgress(buildEngineKey(engineInfo));
    }

    /**
     * 查看游戏包的下载状态
     */
    public int getGameStatus(GameInfo gameInfo) {
        // The URL is taken first because getGameDownloadUrl gives an empty string for a null game,
        // so a null game returns -1.
        String url = getGameDownloadUrl(gameInfo);
        if (gameInfo == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        return SoGameAppDownloadManager.getInstance().getDownloadProgress(buildGameKey(gameInfo));
    }

    /**
     * 游戏引擎包的唯一key
     */
    public final String buildEngineKey(EngineInfo engineInfo) {
        StringBuilder sb = new StringBuilder();
        // Engine type 3 at version 2.1 gives the key 1_3_2.1; the leading 1, like the 0 of game
        // keys, matches the record's downloadType.
        sb.append("1_").append(engineInfo.engineType).append("_").append(engineInfo.version);
        return sb.toString();
    }

    /**
     * 游戏的唯一key
     */
    public final String buildGameKey(GameInfo gameInfo) {
        StringBuilder sb = new StringBuilder();
        // Game g7 at version 5 gives the key 0_g7_5, so a new version gets a new key and a new
        // progress entry.
        sb.append("0_").append(gameInfo.gameId).append("_").append(gameInfo.gameVersion);
        return sb.toString();
    }

    public final String getGameDownloadUrl(GameInfo gameInfo) {
        if(gameInfo == null){
            return "";
        }
        // A main sub-package with a non-empty resource URL wins; otherwise the game's upgradeUrl
        // is used.
        if(gameInfo.subPackageInfo != null && gameInfo.subPackageInfo.containsKey("main")) {
            PackageInfo2 packageInfo2 = gameInfo.subPackageInfo.get("main");
            if(packageInfo2 != null && !TextUtils.isEmpty(packageInfo2.resourceUrl)){
                return packageInfo2.resourceUrl;
            }
        }
        return gameInfo.upgradeUrl;
    }

    public final String getGameMd5(GameInfo gameInfo) {
        if(gameInfo == null){
            return "";
        }
        // The condition tests the resource URL, as getGameDownloadUrl does, so the md5 chosen
        // always belongs to the URL that was downloaded.
        if(gameInfo.subPackageInfo != null && gameInfo.subPackageInfo.containsKey("main")){
            PackageInfo2 packageInfo2 = gameInfo.subPackageInfo.get("main");
            if(packageInfo2 != null && !TextUtils.isEmpty(packageInfo2.resourceUrl)){
                return packageInfo2.md5;
            }
        }
        return gameInfo.md5;
    }

    /**
     * 存入下载id
     */
    public void saveDownloadId(String key, int downloadId) {
        // Written into SoGameAppDownloadManager's path map, which therefore holds these keys
        // alongside downloading paths.
        SoGameAppDownloadManager.getInstance().pathToDownloadId.put(key, downloadId);
    }

    /**删除下载id
     */
    public final void removeDownloadKey(String key) {
        SoGameAppDownloadManager.getInstance().pathToDownloadId.remove(key);
    }

    public final boolean isMatchType(GameInfo gameInfo){
        if(gameInfo == null){
            return false;
        }
        // Match types 1 and 4 always qualify; any other type qualifies only as DownloadFileUtils
        // decides.
        return 1 == gameInfo.matchType || 4 == gameInfo.matchType || DownloadFileUtils.isSupportedMatchType(gameInfo.matchType);
    }

    public final boolean isUnzipping(File file) {
        // Paths are compared as absolute path strings under the set's monitor; a null file is
        // never unzipping.
        if (file != null) {
            boolean isIt = false;
            synchronized (unzippingFiles) {
                isIt = unzippingFiles.contains(file.getAbsolutePath());
            }
            return isIt;
        }
        return false;
    }

    public final void markUnzipping(File file) {
        if (file != null) {
            synchronized (unzippingFiles) {
                unzippingFiles.add(file.getAbsolutePath());
            }
        }
    }

    public final void unmarkUnzipping(File file) {
        if (file != null) {
            synchronized (unzippingFiles) {
                unzippingFiles.remove(file.getAbsolutePath());
            }
        }
    }

    /**
     * Priority 1 puts this handler ahead of default-priority subscribers of the same thread mode
     * on its bus.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DownloadChangeEvent downloadChangeEvent1) {
        if (downloadChangeEvent1 != null && downloadChangeEvent1.task != null) {
            final DownloadTask2 downloadInfo = downloadChangeEvent1.task;
            // Records of ignored types are left entirely to other handlers, before any logging.
            if (DownloadFileUtils.isIgnoredType(downloadInfo.downloadType)) {
                return;
            }
            int downId = downloadInfo.downloadId;
            Logger.info(TAG, "MyDISChangeEvent downId=" + downId + ", dS=" + downloadChangeEvent1.status + " from gamedownloadManager detailReason " + downloadChangeEvent1.reason);
            if (downId == Integer.MIN_VALUE) {
                return;
            }
            if (DownloadFileUtils.isSuccessful(downloadChangeEvent1.status)) {
                Logger.debug(TAG, "downloadSuccess downloadId=" + downId);
                // The stored record, not the event, decides by downloadType whether a game or an
                // engine finished.
                DownloadTask2 downloadRecord = DownloadFileUtils.getDownloadRecord(downId);
                if (downloadRecord != null) {
                    String gameIdS = "";
                    String engineS = "";
                    if (DownloadFileUtils.isGameType(downloadRecord.downloadType)) {//游戏下载
                        String gameId = downloadRecord.resourceId;
                        Logger.warn(TAG, "start downloadSuccessGame gameId=" + gameId);
                        GameInfo gameInfo = GameInfoCache.getInstance().get(gameId);
                        if (gameInfo != null) {
                            // The key is dropped first, so getGameStatus no longer finds progress
                            // for this version.
                            removeDownloadKey(buildGameKey(gameInfo));
                            String file = getGameMd5(gameInfo);
                            File downloadingFile = DownloadFileUtils.getGameDownloadingFile(gameInfo);
                            if (downloadingFile.exists()) {
                                Logger.warn(TAG, "download game fileLength=" + downloadingFile.length());
                                try {
                                    byte[] md5Bytes = FileUtils.md5Digest(downloadingFile);
                                    String currentMD5 = Md5Utils.toHex(md5Bytes);
                                    // Only a temp file whose hex MD5 equals getGameMd5 is
                                    // unpacked; a mismatch deletes it and posts state 2.
                                    if (currentMD5 != null && currentMD5.equalsIgnoreCase(file)) {//文件存在并且MD5一致
                                        SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                                                new SoGameDebugControlData("Info",
                                                "\u6e38\u620f\u8d44\u6e90", "\u6e38\u620f MD5 \u6821\u9a8c\u6210\u529f"));

                                        File unzipFile = DownloadFileUtils.getGameZipFile(gameInfo);
                                        // If the rename fails, nothing is unpacked or posted and
                                        // the temp file stays where it is.
                                        if (downloadingFile.renameTo(unzipFile)) {
                                            // Marked before the target is cleared, so a concurrent
                                            // downloadGame sees the zip as busy and leaves it
                                            // alone.
                                            markUnzipping(unzipFile);
                                            File targetFile = DownloadFileUtils.getGameUnzipDir(gameInfo, gameInfo.gameVersion);
                                            //解压目录
                                            FileUtils.deleteRecursively(targetFile);
                                            boolean unzipSuccess = FileUtils.unzip(unzipFile, targetFile);
                                            // The zip is deleted and the mark cleared right after
                                            // the unzip, whether or not it succeeded.
                                            FileUtils.deleteFile(unzipFile);
                                            unmarkUnzipping(unzipFile);
                                            if (unzipSuccess) {
                                                Logger.warn(TAG, "download game unzip success");
                                                SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                                                        new SoGameDebugControlData("Info",
                                                        "\u6e38\u620f\u8d44\u6e90", "\u6e38\u620f\u8d44\u6e90\u89e3\u538b\u6210\u529f"));
                                                DownloadFileUtils.onUnzipSucceeded(targetFile);
                                                GameDownloadStateEvent gameDownloadEvent = new GameDownloadStateEvent(1, gameInfo);
                                                EventBus.getDefault().post(gameDownloadEvent);
                                            } else {
                                                Logger.warn(TAG, "download game unzip fail");
                                                SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                                                        new SoGameDebugControlData("Info",
                                                        "\u6e38\u620f\u8d44\u6e90", "\u6e38\u620f\u8d44\u6e90\u89e3\u538b\u5931\u8d25"));
                                                FileUtils.deleteRecursively(targetFile);
                                                GameDownloadStateEvent gameDownloadEvent = new GameDownloadStateEvent(2, gameInfo);
                                                EventBus.getDefault().post(gameDownloadEvent);
                                            }
                                        }

                                    } else {
                                        Logger.warn(TAG, "download game but md5 check fail");
                                        SoGameDebugControlUtils.addControlData(AppConfig.getApplication(),
                                                new SoGameDebugControlData("Info",
                                                "\u6e38\u620f\u8d44\u6e90", "\u6e38\u620f MD5 \u6821\u9a8c\u5931\u8d25"));
                                        FileUtils.deleteFile(downloadingFile);
                                        GameDownloadStateEvent gameDownloadEvent = new GameDownloadStateEvent(2, gameInfo);
                                        EventBus.getDefault().post(gameDownloadEvent);
                                    }
                                } catch (Exception e) {
                                    // An error while hashing or unpacking deletes the temp file
                                    // and posts state 2.
                                    FileUtils.deleteFile(downloadingFile);
                                    Logger.error(TAG, "download game exception " + e);
                                    GameDownloadStateEvent gameDownloadEvent = new GameDownloadStateEvent(2, gameInfo);
                                    EventBus.getDefault().post(gameDownloadEvent);
                                }
                            } else {
                                // A missing temp file only logs; no state event is posted.
                                Logger.warn(TAG, "download game downloadingFile not exist");
                            }
                        } else {
                            Logger.warn(TAG, "download game gameinfo is null");
                        }
                        Logger.warn(TAG, "end downloadSuccessGame gameId=" + gameId);
                        gameIdS = downloadRecord.resourceId;
                    } else if (DownloadFileUtils.isEngineType(downloadRecord.downloadType)) {
                        // An engine record keeps its engine type as text in resourceId.
                        int engineType = FileUtil.parseInt(downloadRecord.resourceId);
                        Logger.warn(TAG, " start downloadSuccessGameEngine engineType=" + engineType);
                        EngineInfo engineInfo = GameEngineCache.getInstance().get(engineType);
                        if (engineInfo != null) {
                            removeDownloadKey(buildEngineKey(engineInfo));
                            File targetFile = DownloadFileUtils.getEngineDownloadingFile(engineInfo);
                            // As in the game branch, but a missing temp file is passed over
                            // without a log or an event.
                            if (targetFile.exists()) {
                                Logger.warn(TAG, "download engine fileLength=" + targetFile.length());
                                try {
                                    byte[] md5Bytes = FileUtils.md5Digest(targetFile);
                                    String currentMD5 = Md5Utils.toHex(md5Bytes);
                                    if (currentMD5 != null && currentMD5.equalsIgnoreCase(engineInfo.md5)) {//文件存在并且MD5一致
                                        File unzipFile = DownloadFileUtils.getEngineZipFile(engineInfo);
                                        if (targetFile.renameTo(unzipFile)) {
                                            markUnzipping(unzipFile);
                                            File unzipTargetFile = DownloadFileUtils.getEngineUnzipDir(engineInfo);
                                            FileUtils.deleteRecursively(unzipTargetFile);
                                            boolean unzipSuccess = FileUtils.unzip(unzipFile, unzipTargetFile);
                                            FileUtils.deleteFile(unzipFile);
                                            unmarkUnzipping(unzipFile);
                                            if (unzipSuccess) {
                                                Logger.warn(TAG, "download engine unzip success");
                                                DownloadFileUtils.onUnzipSucceeded(unzipTargetFile);
                                                GameDownloadStateEvent gameDownloadEvent = new GameDownloadStateEvent(1, engineInfo);
                                                EventBus.getDefault().post(gameDownloadEvent);
                                            } else {
                                                Logger.warn(TAG, "download engine unzip fail");
                                                FileUtils.deleteRecursively(unzipTargetFile);
                                                GameDownloadStateEvent gameDownloadEvent = new GameDownloadStateEvent(2, engineInfo);
                                                EventBus.getDefault().post(gameDownloadEvent);
                                            }
                                        }
                                    } else {
                                        Logger.warn(TAG, "download engine check failed");
                                        FileUtils.deleteFile(targetFile);
                                        GameDownloadStateEvent gameDownloadEvent = new GameDownloadStateEvent(2, engineInfo);
                                        EventBus.getDefault().post(gameDownloadEvent);
                                    }
                                } catch (Exception e) {
                                    Logger.error(TAG, "download engine error=" + e);
                                    FileUtils.deleteFile(targetFile);
                                    GameDownloadStateEvent gameDownloadEvent =
                                            new GameDownloadStateEvent(2, engineInfo);
                                    EventBus.getDefault().post(gameDownloadEvent);
                                }
                            }
                        } else {
                            Logger.warn(TAG, "download engine engineInfo is null");
                        }
                        Logger.info(TAG, " end downloadSuccessGameEngine engineType=" + engineType);
                        engineS = downloadRecord.resourceId;
                    }
                    // Whatever the branches did, the record is stored as STATUS_SUCCESSFUL and
                    // endTime minus startTime is reported as the duration, for example 6000 − 1000
                    // = 5000.
                    DownloadFileUtils.updateDownloadStatus(downId, DownloadManager.STATUS_SUCCESSFUL, "");
                    long downloadSpeed = downloadRecord.endTime - downloadRecord.startTime;
                    ParamsBuilder paramsBuilder = new ParamsBuilder();
                    paramsBuilder.params.put("from", StringUtils2.emptyIfNull(SoGameManager.getInstance().fromTab));
                    paramsBuilder.params.put("game_id", StringUtils2.emptyIfNull(gameIdS));
                    paramsBuilder.params.put("engine_type", StringUtils2.emptyIfNull(engineS));
                    paramsBuilder.params.put("duration", downloadSpeed);
                    WhoSpyUserRoleEnum.reportEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_DOWNLOAD_DURATION", paramsBuilder.build());
                }
                // The byte counts are cleared even when no stored record was found.
                SoGameAppDownloadManager.getInstance().totalBytesMap.remove(downId);
                SoGameAppDownloadManager.getInstance().soFarBytesMap.remove(downId);
            } else if (DownloadFileUtils.isFailed(downloadChangeEvent1.status)) {
                // On failure the byte counts go first; a known game or engine then loses its key
                // mapping and partial temp file and gets state 2, and STATUS_FAILED with the
                // reason is stored only when the record exists.
                String reason = downloadChangeEvent1.reason;
                Logger.warn(TAG, "downloadFail downloadId=" + downId);

                SoGameAppDownloadManager.getInstance().totalBytesMap.remove(downId);
                SoGameAppDownloadManager.getInstance().soFarBytesMap.remove(downId);
                DownloadTask2 downloadRecord = DownloadFileUtils.getDownloadRecord(downId);
                if (downloadRecord != null) {
                    EngineInfo engineInfo;
                    GameInfo gameInfo;
                    if (DownloadFileUtils.isGameType(downloadRecord.downloadType)) {//游戏下载
                        gameInfo = GameInfoCache.getInstance().get(downloadRecord.resourceId);
                        if (gameInfo != null) {
                            Logger.error(TAG, "download game failed id=" + gameInfo.gameId);
                            removeDownloadKey(buildGameKey(gameInfo));
                            File downloadingFile = DownloadFileUtils.getGameDownloadingFile(gameInfo);
                            FileUtils.deleteFile(downloadingFile);
                            GameDownloadStateEvent gameDownloadEvent = new GameDownloadStateEvent(2, gameInfo);
                            EventBus.getDefault().post(gameDownloadEvent);
                        }
                    } else if (DownloadFileUtils.isEngineType(downloadRecord.downloadType)) {//引擎下载
                        int engineType = FileUtil.parseInt(downloadRecord.resourceId);
                        engineInfo = GameEngineCache.getInstance().get(engineType);
                        if (engineInfo != null) {
                            Logger.error(TAG, "download engine failed type=" + engineInfo.engineType);
                            removeDownloadKey(buildEngineKey(engineInfo));
                            File downloadingFile = DownloadFileUtils.getEngineDownloadingFile(engineInfo);
                            FileUtils.deleteFile(downloadingFile);
                            GameDownloadStateEvent gameDownloadEvent =
                                    new GameDownloadStateEvent(2, engineInfo);
                            EventBus.getDefault().post(gameDownloadEvent);
                        }
                    }
                    DownloadFileUtils.updateDownloadStatus(downId, DownloadManager.STATUS_FAILED, reason);
                }

            } else if (DownloadFileUtils.isDownloading(downloadChangeEvent1.status)) {//下载中
                // A running download only stores STATUS_RUNNING; the byte counts are left to
                // DownloadProgressEvent2.
                DownloadFileUtils.updateDownloadStatus(downId, DownloadManager.STATUS_RUNNING, "");
            } else if (DownloadFileUtils.isPaused(downloadChangeEvent1.status)) {//暂停
                // A pause posts state 3 and stores STATUS_PAUSED with the reason; the key mapping
                // and temp file stay so the download can go on.
                String reason = downloadChangeEvent1.reason;
                Logger.warn(TAG, "downloadPause downloadId=" + downId);
                DownloadTask2 downloadTask2 = DownloadFileUtils.getDownloadRecord(downId);
                if (downloadTask2 != null) {
                    EngineInfo engineInfo;
                    GameInfo gameInfo;
                    if (DownloadFileUtils.isGameType(downloadTask2.downloadType)) {//游戏下载
                        gameInfo = GameInfoCache.getInstance().get(downloadTask2.resourceId);
                        if (gameInfo != null) {
                            Logger.error(TAG, "download game pause id=" + gameInfo.gameId);
                            GameDownloadStateEvent gameDownloadEvent = new GameDownloadStateEvent(3, gameInfo);
                            EventBus.getDefault().post(gameDownloadEvent);
                        }
                    } else if (DownloadFileUtils.isEngineType(downloadTask2.downloadType)) {//引擎下载
                        int engineType = FileUtil.parseInt(downloadTask2.resourceId);
                        engineInfo = GameEngineCache.getInstance().get(engineType);
                        if (engineInfo != null) {
                            Logger.error(TAG, "download engine pause type=" + engineInfo.engineType);
                            GameDownloadStateEvent gameDownloadEvent =
                                    new GameDownloadStateEvent(3, engineInfo);
                            EventBus.getDefault().post(gameDownloadEvent);
                        }
                    }
                    DownloadFileUtils.updateDownloadStatus(downId, DownloadManager.STATUS_PAUSED, reason);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DownloadProgressEvent event) {
        if (event != null && event.task != null) {
            DownloadTask2 task = event.task;
            String downId;
            synchronized (downloadKeys) {
                // Only records inserted by this instance since the process started are in
                // downloadKeys; resumed records got their key directly through saveDownloadId.
                downId = downloadKeys.get(task.id);
            }
            if (downId != null) {
                saveDownloadId(downId, event.task.downloadId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DownloadProgressEvent2 downloadProgressEvent2) {
        if (downloadProgressEvent2 != null && downloadProgressEvent2.task != null) {
            ArrayList<GameInfo> arrayList = new ArrayList<>(1);
            // The counts are overwritten per downloader id, as SoGameAppDownloadManager also does,
            // and the game found by the record's resourceId is posted alone in a list update so
            // game lists can show the new progress.
            SoGameAppDownloadManager.getInstance().soFarBytesMap.put(downloadProgressEvent2.task.downloadId, downloadProgressEvent2.soFarBytes);
            SoGameAppDownloadManager.getInstance().totalBytesMap.put(downloadProgressEvent2.task.downloadId, downloadProgressEvent2.totalBytes);
            GameInfo info = GameInfoCache.getInstance().get(downloadProgressEvent2.task.resourceId);
            arrayList.add(info);
            EventBus.getDefault().post(new GameListUpdateEvent(arrayList, null));
        }
    }
}
