package app.ad.sdk;

import app.ad.request.AdRequestInfo;

/** Makes an ad's tracking links for the ad SDK. */
public final class AdTrackingUrlBuilder {
    public static final AdTrackingUrlBuilder INSTANCE = new AdTrackingUrlBuilder();

    public String build(String url, AdRequestInfo requestInfo) {
        return AdSdkHelper.buildTrackingUrl(url, requestInfo);
    }
}
