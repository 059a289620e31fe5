/*
 * Limits how many game downloads run at once and starts waiting downloads as slots free up. The
 * constructor fixes the permit count and subscribes the instance to the default EventBus. When
 * `checkNext` finds free slots, it takes the longest-waiting tasks from `GameDownloadManager`. It
 * records when each one stopped waiting, marks its game id as in progress, and hands it to its
 * downloader. Cache events received on the main thread are passed to a `CacheEventRunnable` on the
 * downloader's executor, but only while permits exist.
 */
package app.download.concurrency;

import android.content.ContentValues;
import android.text.TextUtils;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.downloader.ZtGameBaseDownloader;
import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;

import app.config.RemoteConfig;
import app.kit.data.store.db.GameDownloadDao;
import app.download.config.DownloadConfig;
import app.download.db.DownloadDbHelper;
import app.game.log.DownloadLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadConcurrencyController {
    /**
     * Orders tasks by start waiting time, earliest first, so a sort puts the longest-waiting tasks
     * at the front.
     */
    public static final Comparator<ZtGameDownloadInfo> waitingTimeComparator = DownloadConcurrencyController::compareByWaitingTime;
    /**
     * Maximum number of downloads that `checkNext` lets run at once; the constructor leaves it at
     * 1 or more.
     */
    public int permitCount;
    /**
     * Game ids that `checkNext` has started. Being a set, a repeated id counts once toward the
     * limit.
     */
    public Set<String> inProgressGameIds;

    public DownloadConcurrencyController() {
        // The remote limit is read only when `DownloadConfig` allows it. Otherwise 0 is used,
        // which the next step turns into the default.
        permitCount = DownloadConfig.INSTANCE.useRemoteLimit()?RemoteConfig.getInt("LIMIT_OF_DOWNLOAD_PROGRESS"):0;
        // A missing or non-positive limit falls back to 5, and a positive one is capped at 5. For
        // example, remote 8 gives 5, remote 3 gives 3, and remote 0 gives 5.
        if (permitCount <= 0) {
            permitCount = 5;
        } else {
            permitCount = Math.min(permitCount, 5);
        }
        // A positive local override replaces the result and is not capped, so an override of 10
        // gives 10.
        int overrideCount = DownloadConfig.INSTANCE.getPermitCountOverride();
        if (overrideCount > 0) {
            permitCount = overrideCount;
        }
        DownloadLogger.info("ZtGameDownloadConcurrencyController", "init permit count=" + permitCount);
        inProgressGameIds = new HashSet<>();
        // The guard stops a second registration of the same instance, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static int compareByWaitingTime(ZtGameDownloadInfo left, ZtGameDownloadInfo right) {
        if (left == right) {
            return 0;
        }
        // A non-null task sorts before a null one, so nulls end up last.
        if ((left == null) || (right == null)) {
            return left != null ? -1 : right != null ? 1 : 0;
        }
        return Long.compare(left.getStartWaitingTime(), right.getStartWaitingTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZtGameDownloadCacheEvent event) {
        // The permit check comes before the null check. With no permits, even a valid event is
        // ignored.
        if (!hasPermits()) {
            return;
        }
        if (event == null || event.data == null) {
            return;
        }
        ZtGameBaseDownloader.execute(new CacheEventRunnable(this, event));
    }

    public void checkNext() {
        DownloadLogger.debug("ZtGameDownloadConcurrencyController", "check next: permit count=" + permitCount);
        if (!hasPermits()) {
            return;
        }
        DownloadLogger.debug("ZtGameDownloadConcurrencyController", "check next: in progress count=" + inProgressGameIds.size());
        // Already at or over the limit, so nothing new may start.
        if (inProgressGameIds.size() >= permitCount) {
            DownloadLogger.debug("ZtGameDownloadConcurrencyController", "check next: download task over limit");
            return;
        }
        DownloadLogger.debug("ZtGameDownloadConcurrencyController", "check next: select available");
        // For example, with 5 permits and 3 ids in progress, 2 slots are free.
        int availableCount = permitCount - inProgressGameIds.size();
        List<ZtGameDownloadInfo> waitingTasks = (ArrayList<ZtGameDownloadInfo>) GameDownloadManager.getInstance().getWaitingTasks();
        if (waitingTasks.isEmpty()) {
            DownloadLogger.debug("ZtGameDownloadConcurrencyController", "select available: no wait download task");
            return;
        }
        // Sorting is done only when some tasks must wait. Then the oldest start waiting times win
        // the free slots, and with fewer tasks than slots every task starts anyway.
        if (waitingTasks.size() > availableCount) {
            DownloadLogger.debug("ZtGameDownloadConcurrencyController", "select available: sort wait task, wait count=" + waitingTasks.size());
            Collections.sort(waitingTasks, waitingTimeComparator);
        }
        // With 2 free slots and 4 waiting tasks, this gives 2, so only the first two sorted tasks
        // start.
        int availableSize = Math.min(availableCount, waitingTasks.size());
        DownloadLogger.debug("ZtGameDownloadConcurrencyController", "select available: download task, available count=" + availableSize);
        for (int i = 0; i < availableSize; i++) {
            ZtGameDownloadInfo task = waitingTasks.get(i);
            // The end waiting time is stamped first and read back, so the in-memory task and the
            // stored row carry the same value.
            task.setEndWaitingTime();
            String gameId = task.getGameId();
            long endWaitingTime = task.getEndWaitingTime();
            // Only rows keyed by a non-empty game id are updated; a task without an id still
            // starts but gets no stored end time.
            if (!TextUtils.isEmpty(gameId)) {
                ContentValues values = new ContentValues(1);
                values.put("endWaitingTime", endWaitingTime);
                DownloadDbHelper.getDao().update(values, "gameId =? ", new String[]{gameId}, true);
            }
            DownloadLogger.debug("ZtGameDownloadConcurrencyController", "select available: download gameName="+task.getGameName());
            // The id is recorded before the download starts, so the next `checkNext` counts this
            // task against the limit.
            inProgressGameIds.add(task.getGameId());
            GameDownloadManager downloadManager = GameDownloadManager.getInstance();
            // The task is removed from the waiting queue before download begins, so a later pass
            // cannot pick it again.
            downloadManager.dequeueWaitingTask(task);
            downloadManager.getDownloader(task.getDownloaderType()).download(task);
        }
    }

    public final boolean hasPermits() {
        return permitCount > 0;
    }
}
