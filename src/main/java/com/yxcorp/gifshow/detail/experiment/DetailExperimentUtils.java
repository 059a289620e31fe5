package com.yxcorp.gifshow.detail.experiment;

import com.yxcorp.gifshow.entity.QPhoto;

import app.config.RemoteConfig;

/** The detail page's experiments, as the server's config sets them. */
public final class DetailExperimentUtils {
    private DetailExperimentUtils() {
    }

    /** The large-screen layout of the detail page. */
    public static boolean isLargeScreenLayout() {
        return RemoteConfig.getBoolean("detailLargeScreenLayout", false);
    }

    public static int getHotChannelExperiment() {
        return RemoteConfig.getInt("hotChannelExperiment", 0);
    }

    /** A landscape video gets padding above and below in the similar photos list. */
    public static boolean needsVerticalPadding(QPhoto photo) {
        return photo != null && photo.getWidth() > photo.getHeight();
    }

    public static boolean isEnhanceRetryEnabled() {
        return RemoteConfig.getBoolean("playerEnhanceRetry", true);
    }

    public static boolean isSurfaceCheckEnabled() {
        return RemoteConfig.getBoolean("playerSurfaceCheck", true);
    }
}
