package app.core.uri;

import android.net.Uri;

/** Reads a link the server gives into the Uri the app's router opens. */
public final class UriParser {
    private UriParser() {
    }

    public static Uri parse(String url) {
        return Uri.parse(url == null ? "" : url.trim());
    }
}
