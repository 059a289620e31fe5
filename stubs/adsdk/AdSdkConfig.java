package adsdk;

/** Stand-in for the ad SDK's config: the app it runs in. */
public class AdSdkConfig {
    public String packageName;
    public String appId;
    public String appName;
    public String appVersion;
}
