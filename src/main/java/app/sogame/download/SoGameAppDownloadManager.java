/*
 * Tracks mini-game downloads for the rest of the app. Per downloader id it keeps the bytes fetched
 * and the total, and it maps a downloading path or a game or engine key to that id, so
 * getDownloadProgress can turn a link into a 0–100 figure. Three bus handlers fill these maps:
 * DownloadProgressEvent links a path to its id, DownloadProgressEvent2 stores byte counts, and
 * DownloadChangeEvent clears them and settles the stored record and files when a download ends.
 * Construction starts an asynchronous load of the stored records and registers for the events, so
 * downloads that report before the first getInstance call are not seen.
 */
package app.sogame.download;

import android.text.TextUtils;
import android.util.Pair;

import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.gamecenter.sogame.combus.downloadmanager.SoGameAppDownloadProgressChangeEvent;
import com.yxcorp.gifshow.gamecenter.sogame.combus.downloadmanager.SoGameAppDownloadStatusChangeEvent;
import com.yxcorp.gifshow.gamecenter.sogame.combus.downloadmanager.db.SoGameAppDownloadRecordDataDao;

import app.core.utility.Logger;
import app.helper.CommonHelper;
import app.post.EventBusHelper;
import app.runtime.AppConfig;
import app.sogame.download.db.DownloadDbHelper;
import app.sogame.download.event.DownloadChangeEvent;
import app.sogame.download.event.DownloadProgressEvent;
import app.sogame.download.event.DownloadProgressEvent2;
import app.sogame.download.model.DownloadTask2;
import bus.event.core.EventDispatcher;
import common.base.data.db.event.DatabaseChangeEvent;
import app.common.io.FileUtils;
import common.base.data.sync.progress.DownloadProgressInfo;
import app.core.main.game.sogame.DownloadFileUtils;
import net.jaldazo.ThreadPools;
import reactive.core.ReactiveStream;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏中心下载管理
 */
public class SoGameAppDownloadManager {
    public static volatile SoGameAppDownloadManager instance;

    // 下载路径和下载id的映射关系
    public final ConcurrentMap<String, Integer> pathToDownloadId = new ConcurrentHashMap<>(32);
    // key对应的总大小映射
    public final ConcurrentMap<Integer, Long> totalBytesMap = new ConcurrentHashMap<>(32);
    // key对应的已下载的大小映射
    public final ConcurrentMap<Integer, Long> soFarBytesMap = new ConcurrentHashMap<>(32);

    /**
     * Double-checked locking: the first caller builds the instance under the class lock, and later
     * callers return it without locking; the field is volatile so a thread that reads it non-null
     * also sees the fully built object.
     */
    public static final SoGameAppDownloadManager getInstance() {
        if (instance == null) {
            synchronized (SoGameAppDownloadManager.class) {
                if (instance == null) {
                    instance = new SoGameAppDownloadManager();
                }
            }
        }

        return instance;
    }

    /** Starts the game downloads' manager: it reads its records and follows the downloads. */
    public static void init() {
        getInstance();
    }

    public SoGameAppDownloadManager() {
        new HashSet<>();
        // The records are loaded on the computation scheduler, so the constructor, and with it the
        // first getInstance call, does not wait for the store; both consumers are handed this
        // manager.
        ReactiveStream.create(new RecordsLoader(this))
                .subscribeOn(ThreadPools.computationScheduler)
                .observeOn(ThreadPools.computationScheduler)
                .subscribe(new RecordsLoadedConsumer(this), new RecordsLoadErrorConsumer(this));
        // Registered last; only from here on do the three onEvent handlers receive events.
        EventBusHelper.register(this);
    }

    /**
     * 主动获取下载状态
     */
    public int getDownloadStatus(int downloadKey) {
        // The downloader's live task decides the answer, and 0 means it holds no task for the id;
        // callers that get 0 for a record still marked as downloading delete that record.
        DownloadTask downloadTask = DownloadManager.getInstance().taskMap.get(downloadKey);
        if (null != downloadTask) {
            return downloadTask.getStatus();
        }
        return 0;
    }

    /**
     * 主动获取下载的进度
     *
     * @return 返回的是0-100的进度，错误返回-1
     */
    public int getDownloadProgress(String downloadLink) {
        // Returns -1 for an empty link, an unknown link or a missing byte count, and 0 while the
        // total is unknown or not positive, so 0 can mean either no data yet or nothing fetched.
        int progress = -1;
        if (TextUtils.isEmpty(downloadLink)) {
            return progress;
        }

        // The link can be a downloading path, mapped by the DownloadProgressEvent handler, or a
        // game or engine key that SoGameDownloadManager saved, so both kinds resolve here.
        final Integer key = pathToDownloadId.get(downloadLink);
        if (key == null) {
            return progress;
        }

        final Long totalBytes = totalBytesMap.get(key);

        if (totalBytes == null || totalBytes <= 0) {
            return 0;
        }

        final Long soFarBytes = soFarBytesMap.get(key);
        // Rounded to nearest: 512 of 2048 bytes gives 25.0 and returns 25; 1023 of 2048 gives
        // 49.95 and returns 50.
        if (soFarBytes != null) {
            // 四舍五入
            progress = Math.round(soFarBytes * 100.0f / totalBytes);
        }

        return progress;
    }

    public Map<Integer, Pair<Long, Long>> getDownloadSizes(int[] downIds) {
        // Null for no ids; otherwise only ids the downloader still has a task for get a (so far,
        // total) pair, and the rest are absent from the map rather than mapped to null.
        if (downIds == null || downIds.length <= 0) {
            return null;
        }
        Map<Integer, Pair<Long, Long>> downInfos = new HashMap<>();
        for (int downId : downIds) {
            Pair<Long, Long> downInfo =null;
            DownloadTask downloadTask = DownloadManager.getInstance().taskMap.get(downId);
            if (downloadTask != null) {
                downInfo = Pair.create(downloadTask.getLargeFileSoFarBytes(), downloadTask.getLargeFileTotalBytes());
            }
            if(downInfo != null) {
                downInfos.put(downId, downInfo);
            }
        }
        return downInfos;
    }

    /**
     * Each record is saved with flag 1, then all their statuses are updated in one call with the
     * downloader ids collected in list order; a null list does nothing, and an empty one still
     * calls updateStatuses with an empty array.
     */
    public void saveDownloadRecords(List<DownloadTask2> tasks) {
        if(tasks != null) {
            for(DownloadTask2 task1 : tasks) {
                DownloadFileUtils.saveRecord(task1, 1);
            }

            Integer [] keys = new Integer[tasks.size()];
            for(int i = 0; i < tasks.size(); ++i) {
                keys[i] = tasks.get(i).downloadId;
            }
            DownloadFileUtils.updateStatuses(1, "unkown", keys);
        }
    }


    // 下载的状态回调
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DownloadChangeEvent event) {
        if(event == null) {
            return;
        }
        DownloadTask2 task2 = event.record;
        if(task2 == null) {
            return;
        }
        final int downId = task2.downloadId;
        Logger.info("TelleFenAppDownloadManage", "MyDISChangeEvent downId="+downId+", dS="+(event.status));
        // Integer.MIN_VALUE is the DownloadTask2 default for a record that never got a downloader
        // id, so such events touch nothing.
        if(downId == Integer.MIN_VALUE) {
            return;
        }
        // The byte counts are dropped first; while the path mapping remains, getDownloadProgress
        // then answers 0 for this id.
        if(DownloadFileUtils.isSuccess(event.status)) {
            CommonHelper.logStringInt("downloadSuccess downloadId=",downId,"TelleFenAppDownloadManage");
            totalBytesMap.remove(downId);
            soFarBytesMap.remove(downId);

            DownloadTask2 task = DownloadFileUtils.findRecord(downId);
            if(task != null) {
                // The stored record gives the paths. Only if the downloaded file still exists is
                // the mapping dropped, the file moved to targetPath (when set and different), and
                // status 8 stored and published; a missing file publishes 16 while the stored
                // status is left as it was.
                final File source = new File(task.downloadingPath);
                if (source.exists()) {
                    pathToDownloadId.remove(task.downloadingPath);
                    if (!TextUtils.isEmpty(task.targetPath) && !task.targetPath.equals(task.downloadingPath)) {
                        File target = new File(task.targetPath);
                        FileUtils.moveFile(source, target);
                    }
                    DownloadFileUtils.updateStatus(downId, 8, "unkown");
                    task.status = 8;
                    EventDispatcher.shared().publish(new SoGameAppDownloadStatusChangeEvent(task));
                } else {
                    task.status = 16;
                    EventDispatcher.shared().publish(new SoGameAppDownloadStatusChangeEvent(task));
                }
            }
        } else if(DownloadFileUtils.isFailed(event.status)) {
            // A failure drops the byte counts and, when the record exists, the path mapping and
            // the partial file, then stores and publishes status 16.
            final String reason = event.reason;
            Logger.info("TelleFenAppDownloadManage", "downloadFail downloadId=" + downId + ", reason=" + reason);

            totalBytesMap.remove(downId);
            soFarBytesMap.remove(downId);

            DownloadTask2 task = DownloadFileUtils.findRecord(downId);
            if(task != null) {
                pathToDownloadId.remove(task.downloadingPath);
                File source = new File(task.downloadingPath);
                FileUtils.deleteFile(source);
                DownloadFileUtils.updateStatus(downId, 16, "unkown");
                task.status = 16;
                EventDispatcher.shared().publish(new SoGameAppDownloadStatusChangeEvent(task));
            }
        } else if(DownloadFileUtils.isPaused(event.status)) {
            // Pause and running events only rewrite the stored status; the byte maps are not
            // touched, so the last progress is still reported.
            DownloadFileUtils.updateStatus(downId, 2, "");
        } else if(DownloadFileUtils.isRunning(event.status)) {
            DownloadFileUtils.updateStatus(downId, 4, event.reason);
        }
    }

    // 按下载路径更新数据库中记录的下载id
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DownloadProgressEvent event) {
        if(event == null) {
            return;
        }
        DownloadTask2 task2 = event.record;
        if(task2 == null) {
            return;
        }

        String path = task2.downloadingPath;
        DownloadTask2 task1 = null;
        try {
            // Of the stored records with this downloading path, the newest by Id takes the
            // downloader id; a failed query is logged and leaves task1 null.
            List<DownloadTask2> downloadTasks = DownloadDbHelper.getInstance().openSession(AppConfig.getHost().getContext()).dao.queryBuilder()
                    .where(SoGameAppDownloadRecordDataDao.Properties.DownloadingPath.eq(path)).orderDesc(SoGameAppDownloadRecordDataDao.Properties.Id).list();
            if (downloadTasks != null && !downloadTasks.isEmpty()) {
                task1 = downloadTasks.get(0);
            }
        } catch (Throwable e) {
            CommonHelper.logThrowableBuilder(e, CommonHelper.newBuilderFromString(""), "TelleFenAppDownloadRecord");
        }

        // With no stored record the path is not mapped either, so getDownloadProgress keeps
        // returning -1 for it.
        if(task1 == null) {
            return;
        }

        // The path maps to the event's id, which the record then takes too.
        pathToDownloadId.put((event.record).downloadingPath, (event.record).downloadId);

        task1.downloadId = (event.record).downloadId;

        try {
            // The store update and the change notice share one try: change type 2 with the single
            // updated record is published only after the update succeeds, and any failure is
            // logged and swallowed while the path mapping made above stays.
            DownloadDbHelper.getInstance().openSession(AppConfig.getHost().getContext()).dao.update(task1);
            List<DownloadTask2> list = new ArrayList<>();
            list.add(task1);
            DatabaseChangeEvent databaseChangeEvent = new DatabaseChangeEvent(DownloadDbHelper.getInstance().openSession(AppConfig.getHost().getContext()).dao.getTablename(), "kwai_game_app_download_db");
            databaseChangeEvent.setChanges(2, list);
            EventDispatcher.shared().publish(databaseChangeEvent);
        } catch (Throwable e) {
            CommonHelper.logThrowableBuilder(e, CommonHelper.newBuilderFromString(""), "TelleFenAppDownloadRecord");
        }
    }

    // 下载进度变化
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DownloadProgressEvent2 event) {
        DownloadTask2 task = event.record;
        List<DownloadProgressInfo> list = new ArrayList<>();

        // Each report overwrites the counts for its downloader id and is republished as a one-item
        // progress list keyed by the downloading path; SoGameDownloadManager writes the same two
        // maps for the same event.
        soFarBytesMap.put(task.downloadId, event.soFarBytes);
        totalBytesMap.put(task.downloadId, event.totalBytes);
        list.add(new DownloadProgressInfo(task.downloadingPath, event.soFarBytes, event.totalBytes));
        EventDispatcher.shared().publish(new SoGameAppDownloadProgressChangeEvent(list));
    }
}
