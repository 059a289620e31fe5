package common.base.data.sync.progress;

/**
 * How far a download into a file has come.
 */
public class DownloadProgressInfo {
    public final String path;
    public final long soFarBytes;
    public final long totalBytes;

    public DownloadProgressInfo(String path, long soFarBytes, long totalBytes) {
        this.path = path;
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
    }
}
