package adsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK (an ad service, not had here): it keeps what the app hands it at its
 * start (its config and context, the app's handlers for installs, images, downloads, toasts, logs,
 * requests, links, network, user, tracking urls, device id and common params) and serves no ads.
 */
public final class AdSdk {
    public static boolean sDebug;
    public static boolean sMainProcess;
    public static AdSdkConfig sConfig;
    public static Context sContext;
    public static Object sInstallHandler;
    public static Object sImageLoader;
    public static Object sDownloadHandler;
    public static Object sToastHandler;
    public static Object sLogReporter;
    public static Object sRequestHandler;
    public static Object sUrlHandler;
    public static Object sNetworkChecker;
    public static Object sUserProvider;
    public static Object sTrackingUrlBuilder;
    public static Object sDeviceIdProvider;
    public static Object sParamsFiller;

    private AdSdk() {
    }
}
