package app.game.subpackage.download.event;

import app.sogame.download.model.DownloadTask2;

/**
 * A game's sub-package download changed state: its task's status is 8 once unpacked, 16 when it
 * failed, 4 when paused.
 */
public class DownloadStatusEvent {
    public final DownloadTask2 task;

    public DownloadStatusEvent(DownloadTask2 task) {
        this.task = task;
    }

    public boolean isFailed() {
        return task != null && task.status == 16;
    }
}
