package app.image;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Collections;
import java.util.Set;

/**
 * Null-safe uri parsing and reading.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /** The uri of the text; an empty uri for null or empty text. */
    public static Uri parse(String text) {
        return Uri.parse(text == null ? "" : text);
    }

    /** The uri of the text, or null when it is empty. */
    public static Uri parseUri(String text) {
        return TextUtils.isEmpty(text) ? null : Uri.parse(text);
    }

    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }

    /** The query parameter, or null when the uri has none or is not hierarchical. */
    public static String getQueryParameter(Uri uri, String name) {
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        return uri.getQueryParameter(name);
    }

    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri == null || !uri.isHierarchical()) {
            return Collections.emptySet();
        }
        return uri.getQueryParameterNames();
    }

    /** The magic face a camera uri asks for ("magicFaceId"), or null. */
    public static String getMagicFaceId(Uri uri) {
        return getQueryParameter(uri, "magicFaceId");
    }
}
