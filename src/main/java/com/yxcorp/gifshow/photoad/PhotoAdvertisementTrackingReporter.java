package com.yxcorp.gifshow.photoad;

/** An ad's tracking links: their time macro filled in, and the app's tracking mark added. */
public final class PhotoAdvertisementTrackingReporter {
    private PhotoAdvertisementTrackingReporter() {
    }

    /** The link with __TS__ replaced by the time now, in milliseconds. */
    public static String replaceMacros(String url) {
        return url == null ? null : url.replace("__TS__", String.valueOf(System.currentTimeMillis()));
    }

    /** The link with the app's tracking mark (source=app) in its query. */
    public static String appendTrackingParams(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "source=app";
    }
}
