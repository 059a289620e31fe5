package app.sdk.media.player.cache;

/**
 * The key a video is cached under: its address without the query.
 */
public final class CacheKeyUtils {
    private CacheKeyUtils() {
    }

    public static String getCacheKey(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
