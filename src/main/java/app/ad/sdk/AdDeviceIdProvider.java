package app.ad.sdk;

/** Tells the ad SDK the device's fingerprint. */
public final class AdDeviceIdProvider {
    public static final AdDeviceIdProvider INSTANCE = new AdDeviceIdProvider();

    public String getDeviceId() {
        return AdSdkHelper.getDeviceFingerprint();
    }
}
