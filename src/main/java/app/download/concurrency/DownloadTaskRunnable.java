package app.download.concurrency;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

/**
 * Starts or resumes a task's download on the downloader thread: the task is added to the table
 * first when it is new, then handed to the downloader of its type.
 */
public class DownloadTaskRunnable implements Runnable {
    public final GameDownloadManager manager;
    public final ZtGameDownloadInfo info;

    public DownloadTaskRunnable(GameDownloadManager manager, ZtGameDownloadInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void run() {
        GameDownloadManager.addDownloadIfMissing(info);
        ZtGameDownloadInfo task = manager.getTaskByGameId(info.getGameId());
        if (task == null) {
            task = info;
        }
        manager.ensureDownloaderType(task);
        manager.getDownloader(task.getDownloaderType()).download(task);
    }
}
