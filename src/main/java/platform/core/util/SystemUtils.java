/*
 * Wraps common Uri and Gson calls. The maker checks match fixed names, ignoring case, against
 * Build.MANUFACTURER or Build.BRAND.
 */
package platform.core.util;

import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;

/**
 * Helpers over the system: the device's maker, uri parts, JSON.
 */
public class SystemUtils {
    /**
     * A single Gson instance is shared by every fromJson call.
     */
    static final Gson GSON = new Gson();

    /** The query parameter, or null when the uri is not hierarchical or lacks it. */
    public static String getQueryParameterSafe(Uri uri, String key) {
        // getQueryParameter throws on an opaque uri such as mailto:x, so an opaque uri, like a
        // null one, returns null before that call.
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }

    public static Uri parseUri(String uri) {
        return Uri.parse(uri);
    }

    public static Uri buildUriFromParts(String scheme, String ssp, String fragment) {
        return Uri.fromParts(scheme, ssp, fragment);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * True if any given name equals the maker or the brand, ignoring case, so Redmi matches a
     * brand of REDMI. Called with no names, it returns false.
     */
    static boolean madeBy(String... makers) {
        for (String maker : makers) {
            if (maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOppo() {
        return madeBy("OPPO");
    }

    public static boolean isVivo() {
        return madeBy("vivo");
    }

    public static boolean isMiui() {
        return madeBy("Xiaomi", "Redmi");
    }

    public static boolean isHuawei() {
        return madeBy("HUAWEI", "HONOR");
    }

    public static boolean isMeizu() {
        return madeBy("Meizu");
    }

    public static boolean is360Rom() {
        return madeBy("360", "QiKU");
    }

    public static boolean isSmartisan() {
        return madeBy("smartisan");
    }
}
