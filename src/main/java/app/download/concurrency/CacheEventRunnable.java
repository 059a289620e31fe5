package app.download.concurrency;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;

/**
 * Frees the slot of a task that stopped downloading (finished, paused, failed or removed) and
 * lets the controller start the waiting tasks that now fit.
 */
public class CacheEventRunnable implements Runnable {
    public final DownloadConcurrencyController controller;
    public final ZtGameDownloadCacheEvent event;

    public CacheEventRunnable(DownloadConcurrencyController controller, ZtGameDownloadCacheEvent event) {
        this.controller = controller;
        this.event = event;
    }

    @Override
    public void run() {
        ZtGameDownloadInfo info = event.data;
        if (event.isDelete() || !(info.isDownloadingStatus() || info.isWaitStatusOnly())) {
            controller.inProgressGameIds.remove(info.getGameId());
        }
        controller.checkNext();
    }
}
