package app.live.audience.util.player;

import j.e0.z.b;

import app.log.ClientLogger;

/**
 * The live player's URL types and config.
 */
public final class PlayerConfigUtils {
    public static final int URL_TYPE_HLS = 2;
    public static final int URL_TYPE_VR = 3;

    private PlayerConfigUtils() {
    }

    public static boolean isHlsUrlType(int urlType) {
        return urlType == URL_TYPE_HLS;
    }

    public static boolean isVrUrlType(int urlType) {
        return urlType == URL_TYPE_VR;
    }

    public static b.a newPlayerConfigBuilder() {
        return new b.a();
    }

    /** Logs a switch to another CDN: how long no data came, from where, and why. */
    public static void logCdnSwitch(long emptyDurationMs, String url, int trigger) {
        ClientLogger.logCustomEvent("live_cdn_switch", "trigger=" + trigger + " emptyMs=" + emptyDurationMs + " url=" + url);
    }
}
