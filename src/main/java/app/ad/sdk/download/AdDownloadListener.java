package app.ad.sdk.download;

import app.core.download.DownloadListener;
import com.yxcorp.download.DownloadTask;
import app.log.ClientLogger;

/** Follows the downloads of ads' apps: logs when one completes or fails. */
public class AdDownloadListener extends DownloadListener {
    @Override
    public void completed(DownloadTask task) {
        ClientLogger.logEvent("ad_download_completed", task.getId());
    }

    @Override
    public void error(DownloadTask task, Throwable error) {
        ClientLogger.logEvent("ad_download_failed", task.getId(), error);
    }
}
