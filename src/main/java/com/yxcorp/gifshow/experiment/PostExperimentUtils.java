package com.yxcorp.gifshow.experiment;

import app.config.RemoteConfig;

/**
 * The camera's experiments, as the server's startup switches set them (by name; off or 0
 * without one).
 */
public final class PostExperimentUtils {
    private PostExperimentUtils() {
    }

    /** 0 always offers the countdown tip, 1 only where the default check passes; other values never. */
    public static int getCountDownTipMode() {
        return RemoteConfig.getInt("countDownTipMode", 0);
    }

    public static boolean enableAlbumSlideUpGuide() {
        return RemoteConfig.getBoolean("enableAlbumSlideUpGuide", false);
    }

    public static boolean isAlbumSlideUpGuideEnabled() {
        return RemoteConfig.getBoolean("albumSlideUpGuideEnabled", false);
    }

    public static boolean enableKuaiShanOptimize() {
        return RemoteConfig.getBoolean("enableDalrolixOptimize", false);
    }

    public static boolean isKuaiShanFlutterEnabled() {
        return RemoteConfig.getBoolean("dalroLixFlutterEnabled", false);
    }

    public static boolean isKuaiShanPreloadEnabled() {
        return RemoteConfig.getBoolean("dalroLixPreloadEnabled", false);
    }

    /** 1 puts the record page's buttons in a side bar. */
    public static int getSidebarStyle() {
        return RemoteConfig.getInt("recordSidebarStyle", 0);
    }

    public static boolean isBrightBubbleEnabled() {
        return RemoteConfig.getBoolean("brightBubbleEnabled", false);
    }

    public static boolean isIdentifyHideOtherEnabled() {
        return RemoteConfig.getBoolean("identifyHideOtherEnabled", false);
    }
}
