package app.router.parser;

import android.content.Intent;
import android.net.Uri;

import app.router.IntentUriParser;

/**
 * An activity opened through one of the app's own URIs (kwai://, ks://) was launched from that
 * URI: the source is the URI's host and path.
 */
public final class DefaultIntentUriParser implements IntentUriParser {
    public static final DefaultIntentUriParser INSTANCE = new DefaultIntentUriParser();

    private DefaultIntentUriParser() {
    }

    @Override
    public String parse(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null || !("kwai".equals(uri.getScheme()) || "ks".equals(uri.getScheme()))) {
            return null;
        }
        String path = uri.getPath();
        return uri.getHost() + (path == null ? "" : path);
    }
}
