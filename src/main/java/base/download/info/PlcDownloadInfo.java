package base.download.info;

import java.io.Serializable;

/**
 * The app that a photo's commerce entry offers to install: its download by id (the package name,
 * "" when there is none), the url it comes from and how it is shown.
 */
public class PlcDownloadInfo implements Serializable {
    public String mDownloadId = "";
    public String mUrl;
    public String mPackageName;
    public String mIconUrl;
    public String mAppName;
}
