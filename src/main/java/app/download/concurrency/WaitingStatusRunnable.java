package app.download.concurrency;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import app.download.db.DownloadDbHelper;

/**
 * Pauses a task that is still waiting for a slot: it leaves the queue and is stored as paused.
 */
public class WaitingStatusRunnable implements Runnable {
    public final ZtGameDownloadInfo info;

    public WaitingStatusRunnable(ZtGameDownloadInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        GameDownloadManager.getInstance().mQueue.remove(info);
        info.setDownloadStatus(ZtGameDownloadInfo.STATUS_PAUSE);
        DownloadDbHelper.getDao().update(info);
    }
}
