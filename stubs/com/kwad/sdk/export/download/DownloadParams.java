package com.kwad.sdk.export.download;

import adsdk.model.AdDownloadInfo;

/** Stand-in for the ad SDK's download parameters of an ad's app. */
public class DownloadParams {
    public String mDownloadid;
    public String mAppName;
    public String mPkgname;
    public String mFileUrl;
    public String mAppIcon;
    public int mDownloaderType;

    /** The parameters of the ad's app, for the downloader of the type given. */
    public static DownloadParams transfrom(AdDownloadInfo.AdInfo adInfo, int downloaderType) {
        DownloadParams params = new DownloadParams();
        params.mDownloadid = adInfo.downloadUrl;
        params.mAppName = adInfo.appName;
        params.mPkgname = adInfo.pkgName;
        params.mFileUrl = adInfo.downloadUrl;
        params.mAppIcon = adInfo.appIcon;
        params.mDownloaderType = downloaderType;
        return params;
    }
}
