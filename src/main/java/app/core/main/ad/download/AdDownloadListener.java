/*
 * Download callbacks for one ad photo: a completed download logs "ad_download_completed" and a
 * failed one logs "ad_download_failed", each with the photo's id. The task and the error
 * themselves are not logged.
 */
package app.core.main.ad.download;

import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.entity.QPhoto;

import app.core.download.DownloadListener;
import app.log.ClientLogger;

/** Logs how the download an ad's page started ends, for the ad's photo. */
public class AdDownloadListener extends DownloadListener {
    /**
     * Both callbacks read this photo's id, so it must not be null.
     */
    public final QPhoto photo;

    public AdDownloadListener(QPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void completed(DownloadTask task) {
        ClientLogger.logCustomEvent("ad_download_completed", photo.getPhotoId());
    }

    @Override
    public void error(DownloadTask task, Throwable error) {
        ClientLogger.logCustomEvent("ad_download_failed", photo.getPhotoId());
    }
}
