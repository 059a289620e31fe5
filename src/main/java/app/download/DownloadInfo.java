package app.download;

import java.io.Serializable;

/**
 * An app to download: its download by id ("" when it has none), the url it comes from, its package
 * and how it is shown.
 */
public class DownloadInfo implements Serializable {
    public String mDownloadId = "";
    public String mUrl;
    public String mPackageName;
    public String mIconUrl;
    public String mAppName;
}
