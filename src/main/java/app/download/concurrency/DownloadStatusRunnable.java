package app.download.concurrency;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import app.download.db.DownloadDbHelper;

/**
 * Stores a task's new status (such as "no network") off the main thread.
 */
public class DownloadStatusRunnable implements Runnable {
    public final ZtGameDownloadInfo info;

    public DownloadStatusRunnable(ZtGameDownloadInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        DownloadDbHelper.getDao().update(info);
    }
}
