/*
 * Starts, pauses and cancels game downloads through the download library, keeping the game
 * download table in step. download checks the concurrency controller's in-progress game ids
 * against its permitCount and either queues the task as waiting or marks it started and hands a
 * request to DownloadManager with a TaskListener. The listener then writes each reported step to
 * the table. pause and cancel find the library task through the info's downloadTaskId, which
 * download sets.
 */
package app.kit.game.core.common.download.downloader.normal;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.downloader.ZtGameBaseDownloader;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;

import app.GameSdk;
import app.core.download.DownloadListener;
import app.download.concurrency.DownloadConcurrencyController;
import app.download.concurrency.GameDownloadManager;
import app.download.db.DownloadDbHelper;
import app.game.log.DownloadLogger;

/**
 * The app's own game downloader over its download library. A task starts only while the
 * concurrency controller has a free slot; otherwise it waits in the queue. Each step of the
 * download is stored in the game download table, which tells the rest of the game center.
 */
public class NormalDownloader extends ZtGameBaseDownloader {
    /**
     * Shared instance; KeepAliveDownloader extends this class and keeps its own.
     */
    public static final NormalDownloader INSTANCE = new NormalDownloader();

    @Override
    public void download(ZtGameDownloadInfo info) {
        DownloadConcurrencyController controller = getConcurrencyController();
        String gameId = info.getGameId();
        // A game already counted as in progress always passes; a new one waits once the set is
        // full. With permitCount 2 and two other games running, a third game is queued.
        if (!controller.inProgressGameIds.contains(gameId) && controller.inProgressGameIds.size() >= controller.permitCount) {
            DownloadLogger.debug("ZtGameDownloader", "download over limit, wait: " + gameId);
            info.setStartWaitingTime();
            info.setDownloadStatus(ZtGameDownloadInfo.STATUS_WAIT);
            GameDownloadManager.getInstance().mQueue.add(info);
            // The waiting status and start time are stored so the table shows the task as waiting.
            DownloadDbHelper.getDao().update(info);
            return;
        }
        // Counted before the request is built, so a repeat call for this game passes the limit
        // check.
        controller.inProgressGameIds.add(gameId);
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(info.getUrl())
                .setDestinationDir(info.getFileDir())
                .setDestinationFileName(info.getFileName());
        info.setDownloadStatus(ZtGameDownloadInfo.STATUS_START);
        DownloadDbHelper.getDao().update(info);
        DownloadManager manager = DownloadManager.getInstance();
        DownloadTask task = manager.getTask(manager.getTaskId(info.getUrl()));
        TaskListener listener = new TaskListener(info);
        // A paused library task for the same URL is resumed with the new listener attached first,
        // so its reports reach this info; otherwise a new task starts.
        if (task != null && task.getStatus() == DownloadTask.PAUSED) {
            manager.addListeners(task.getId(), listener);
            manager.resume(task.getId(), request);
            info.downloadTaskId = task.getId();
        } else {
            info.downloadTaskId = manager.start(request, GameSdk.appContext, null, listener);
        }
    }

    @Override
    public void pause(ZtGameDownloadInfo info) {
        // A running task is paused through the library and its report is left to
        // TaskListener.paused; otherwise the pause status is stored here.
        DownloadTask task = DownloadManager.getInstance().getTask(info.getDownloadTaskId());
        if (task != null && task.isRunning()) {
            DownloadManager.getInstance().pause(task.getId());
        } else {
            info.setDownloadStatus(ZtGameDownloadInfo.STATUS_PAUSE);
            DownloadDbHelper.getDao().update(info);
        }
    }

    @Override
    public void cancel(ZtGameDownloadInfo info) {
        DownloadTask task = DownloadManager.getInstance().getTask(info.getDownloadTaskId());
        if (task != null) {
            // Listeners are cleared before cancelling, so no later report writes to a row that is
            // deleted below.
            DownloadManager.getInstance().clearListeners(task.getId());
            DownloadManager.getInstance().cancel(task.getId());
        }
        // Also taken out of the waiting queue, so a queued task is not started later.
        GameDownloadManager.getInstance().mQueue.remove(info);
        DownloadDbHelper.getDao().delete(info);
    }

    /** Stores each step the download library reports for the task. */
    static class TaskListener extends DownloadListener {
        final ZtGameDownloadInfo info;
        /**
         * Baseline time and byte count for the next speed measurement.
         */
        long lastTime;
        long lastBytes;

        TaskListener(ZtGameDownloadInfo info) {
            this.info = info;
        }

        void store(int status) {
            info.setDownloadStatus(status);
            DownloadDbHelper.getDao().update(info);
        }

        @Override
        public void started(DownloadTask task) {
            lastTime = System.currentTimeMillis();
            // A resumed task starts from the bytes it already has, so the first speed counts only
            // new bytes.
            lastBytes = task.getLargeFileSoFarBytes();
            store(ZtGameDownloadInfo.STATUS_START);
        }

        @Override
        public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
            long now = System.currentTimeMillis();
            if (now > lastTime) {
                // Bytes per second: 2,000,000 new bytes over 500 ms give 4,000,000. When no time
                // has passed the old speed is kept.
                info.speed = (int) ((soFarBytes - lastBytes) * 1000 / (now - lastTime));
            }
            lastTime = now;
            lastBytes = soFarBytes;
            info.setCurrentBytes(soFarBytes);
            // An unknown length (zero or less) keeps the total stored earlier.
            if (totalBytes > 0) {
                info.setTotalBytes(totalBytes);
            }
            store(ZtGameDownloadInfo.STATUS_PROGRESS);
        }

        @Override
        public void completed(DownloadTask task) {
            info.setCurrentBytes(task.getLargeFileSoFarBytes());
            // The total is set to the bytes received, so current and total match.
            info.setTotalBytes(task.getLargeFileSoFarBytes());
            info.completedTime = System.currentTimeMillis();
            info.speed = 0;
            store(ZtGameDownloadInfo.STATUS_COMPLETE);
        }

        @Override
        public void paused(DownloadTask task) {
            info.speed = 0;
            store(ZtGameDownloadInfo.STATUS_PAUSE);
        }

        @Override
        public void error(DownloadTask task, Throwable error) {
            info.speed = 0;
            info.setErrorMessage(error.getMessage());
            // The result code -1 goes with the failure status.
            info.setJsResultCode(-1);
            store(ZtGameDownloadInfo.STATUS_FAIL);
        }
    }
}
