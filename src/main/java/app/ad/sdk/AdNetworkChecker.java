package app.ad.sdk;

import android.content.Context;

import app.framework.network.NetworkUtils;

/** Tells the ad SDK the network the device is on. */
public final class AdNetworkChecker {
    public static final AdNetworkChecker INSTANCE = new AdNetworkChecker();

    public String getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }
}
