package app.ad.sdk;

import adsdk.AdUserInfo;

/** Tells the ad SDK who is signed in. */
public final class AdUserProvider {
    public static final AdUserProvider INSTANCE = new AdUserProvider();

    public AdUserInfo getUser() {
        return AdSdkHelper.buildCurrentUser();
    }
}
