/*
 * Gives a URL's host, or an empty string when the URL is null or has no host, so callers never get
 * null.
 */
package app.core.base.network.host;

import android.net.Uri;

/**
 * The host part of a URL.
 */
public final class HostUtils {
    private HostUtils() {
    }

    public static String getHost(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
