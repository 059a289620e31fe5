package app.core.download;

import com.yxcorp.download.DownloadTask;

import app.gamecenter.download.DownloadParams;

/**
 * Stand-in for the app's download library: the callbacks a download task reports to, each on
 * the main thread. Every callback does nothing unless a listener overrides it.
 */
public abstract class DownloadListener {

    public void started(DownloadTask task) {
    }

    public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    public void completed(DownloadTask task) {
    }

    public void paused(DownloadTask task) {
    }

    public void canceled(DownloadTask task) {
    }

    public void error(DownloadTask task, Throwable error) {
    }

    /** The game center's downloader reports each change of a game's download here. */
    public void onDownloadEvent(DownloadParams.ParamsDownloadInfo info) {
    }
}
