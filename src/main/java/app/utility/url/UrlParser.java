package app.utility.url;

import android.net.Uri;

/**
 * Reads a url's parts.
 */
public class UrlParser {
    public static Uri parse(String url) {
        return Uri.parse(url);
    }
}
