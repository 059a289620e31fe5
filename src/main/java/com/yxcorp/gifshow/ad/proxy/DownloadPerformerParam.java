package com.yxcorp.gifshow.ad.proxy;

/** What the app's downloader needs of an ad's app. */
public class DownloadPerformerParam {
    public String appName;
    public String pkgName;
    public String fileUrl;
    public String appIcon;
    public int downloaderType;
}
