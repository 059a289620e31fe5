/*
 * Carries a download's received and total bytes, plus both values in KB, so listeners need not
 * convert.
 */
package app.sogame.download.event;

import app.sogame.download.model.DownloadTask2;

/**
 * Bytes received of a mini-game download (also in KB: downloadedSize of totalSize).
 */
public class DownloadProgressEvent2 {
    public final DownloadTask2 task;
    public final DownloadTask2 record;
    public final long soFarBytes;
    public final long totalBytes;
    public final long downloadedSize;
    public final long totalSize;

    public DownloadProgressEvent2(DownloadTask2 task, long soFarBytes, long totalBytes) {
        this.task = task;
        this.record = task;
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
        // Integer division rounds down: 1536 bytes gives 1 KB, and anything under 1024 bytes gives
        // 0.
        this.downloadedSize = soFarBytes / 1024;
        this.totalSize = totalBytes / 1024;
    }
}
