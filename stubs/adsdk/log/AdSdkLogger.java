package adsdk.log;

/** Stand-in for the ad SDK's logger switch. */
public final class AdSdkLogger {
    public static boolean sDebug;

    private AdSdkLogger() {
    }
}
