package app.sogame.download.event;

import app.sogame.download.model.DownloadTask2;

/**
 * A mini-game download got its downloader id (the record's downloadId).
 */
public class DownloadProgressEvent {
    public final DownloadTask2 task;
    public final DownloadTask2 record;

    public DownloadProgressEvent(DownloadTask2 task) {
        this.task = task;
        this.record = task;
    }
}
