package base.detail.plc.entry;

import android.text.TextUtils;

import base.download.info.PlcDownloadInfo;

/**
 * Builds the download of the app that a photo's commerce entry offers.
 */
public class PlcDownloadInfoFactory {

    /** The app's download is known by its package name; without one it has no download id. */
    public static PlcDownloadInfo create(String url, String packageName, String iconUrl, String appName) {
        PlcDownloadInfo info = new PlcDownloadInfo();
        info.mUrl = url;
        info.mPackageName = packageName;
        info.mIconUrl = iconUrl;
        info.mAppName = appName;
        info.mDownloadId = TextUtils.isEmpty(packageName) || TextUtils.isEmpty(url) ? "" : packageName;
        return info;
    }
}
