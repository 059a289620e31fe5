package app.sogame.download.event;

import app.sogame.download.model.DownloadTask2;

/**
 * A mini-game download's status changed (android.app.DownloadManager's STATUS_ values: 2 running,
 * 4 paused, 8 successful, 16 failed), with the reason of a failure or pause.
 */
public class DownloadChangeEvent {
    public final DownloadTask2 task;
    public final DownloadTask2 record;
    public final int status;
    public final String reason;

    public DownloadChangeEvent(DownloadTask2 task, int status, String reason) {
        this.task = task;
        this.record = task;
        this.status = status;
        this.reason = reason;
    }
}
