package app.ad.sdk;

import java.io.File;

import adsdk.model.AdDownloadInfo;

/** Follows a restored ad app download: the download, its ad and the file it was kept in. */
public class AdDownloadObserver {
    public final AdDownloadInfo info;
    public final AdDownloadInfo.AdInfo adInfo;
    public final File file;

    public AdDownloadObserver(AdDownloadInfo info, AdDownloadInfo.AdInfo adInfo, File file) {
        this.info = info;
        this.adInfo = adInfo;
        this.file = file;
    }
}
