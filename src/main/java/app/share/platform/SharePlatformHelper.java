package app.share.platform;

/**
 * The tag a share result carries, telling which platform (and whether as a live share) it went to.
 */
public final class SharePlatformHelper {
    private SharePlatformHelper() {
    }

    public static String getShareTag(boolean live, String platformKey) {
        return (live ? "live_" : "") + platformKey;
    }
}
