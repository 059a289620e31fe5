package adsdk.model;

import java.io.Serializable;

/** Stand-in for the ad SDK's download of an ad's app: the ad it came from. */
public class AdDownloadInfo implements Serializable {
    /** The ad's app: its name, package, icon and download address. */
    public static class AdInfo implements Serializable {
        public String appName;
        public String pkgName;
        public String appIcon;
        public String downloadUrl;
    }

    public AdInfo defaultAdInfo;

    public AdInfo getDefaultAdInfo() {
        return defaultAdInfo;
    }
}
