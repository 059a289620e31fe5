/*
 * Static holder of the player settings. The hardware-decode switches are read from RemoteConfig on
 * each call. The decoder size limits and the tuning values sit in two shared, mutable objects
 * created once with fixed defaults. The limit getters read hardwareConfig's current fields, so
 * code that assigns those fields changes what later calls return. The private constructor keeps
 * the class from being instantiated.
 */
package com.kwai.framework.player.config;

import app.config.RemoteConfig;

/**
 * The players' settings: hardware decoding of live streams (off unless the server's startup
 * switches turn it on) and the player's tuning values.
 */
public final class PhotoPlayerConfig {
    public static final PlayerConfig playerConfig = new PlayerConfig();
    public static final HardwareConfig hardwareConfig = new HardwareConfig();

    private PhotoPlayerConfig() {
    }

    /**
     * Reads the server switch through RemoteConfig on each call; nothing is cached in this class.
     */
    public static boolean isLiveAvcHwDecodeEnabled() {
        return RemoteConfig.getBoolean("liveAvcHwDecode");
    }

    public static boolean isLiveHevcHwDecodeEnabled() {
        return RemoteConfig.getBoolean("liveHevcHwDecode");
    }

    public static boolean isForcedAvcHwDecodeEnabled() {
        return RemoteConfig.getBoolean("forcedAvcHwDecode");
    }

    public static boolean isForcedHevcHwDecodeEnabled() {
        return RemoteConfig.getBoolean("forcedHevcHwDecode");
    }

    public static boolean isVrAudioConvertEnabled() {
        return RemoteConfig.getBoolean("vrAudioConvert");
    }

    public static int getAvcHeightLimit() {
        return hardwareConfig.avcHeightLimit;
    }

    public static int getAvcWidthLimit() {
        return hardwareConfig.avcWidthLimit;
    }

    public static int getHevcHeightLimit() {
        return hardwareConfig.hevcHeightLimit;
    }

    public static int getHevcWidthLimit() {
        return hardwareConfig.hevcWidthLimit;
    }

    /** The player's tuning values. */
    public static class PlayerConfig {
        /**
         * 8 seconds of HLS live buffer and an empty HEVC codec name by default; the other fields
         * start at false or 0.
         */
        public float bufferTimeMaxSecForHlsLive = 8f;
        public boolean enableMediaCodecDummySurface;
        public String liveHevcCodecName = "";
        public int enableModifyBlock;
        public int liveEnableAvSyncOpt;
        public boolean liveEnableHttpConnectTimeout;
        public boolean enableAlignedPts;
        public boolean enablePdStartPlayForLive;
        public int pdStartPlayThForLive;
        public int pdStartPlayMaxMsForLive;
        public boolean liveAdaptiveEnableCache;
        public boolean liveNormalEnableCache;
    }

    /** The hardware decoders' limits. */
    public static class HardwareConfig {
        /**
         * Each limit defaults to 1920 pixels, in both width and height, for AVC and HEVC alike.
         */
        public int avcHeightLimit = 1920;
        public int avcWidthLimit = 1920;
        public int hevcHeightLimit = 1920;
        public int hevcWidthLimit = 1920;
        public HWCodecConfig mHWCodecConfig = new HWCodecConfig();
    }

    /** How many hardware decoders may run at once. */
    public static class HWCodecConfig {
        /**
         * At most one live hardware decoder by default.
         */
        public int liveMaxCnt = 1;
    }
}
