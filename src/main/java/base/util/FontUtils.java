/*
 * Caches Typefaces by asset file name, so each font is created from the assets only once. Later
 * calls return the cached object.
 */
package base.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts, read once each from its assets by file name ("alte-din.ttf").
 */
public final class FontUtils {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private FontUtils() {
    }

    /**
     * Synchronized, so concurrent first calls for one name create and share a single Typeface. If
     * createFromAsset throws, nothing is cached.
     */
    public static synchronized Typeface getTypeface(String name, Context context) {
        Typeface typeface = TYPEFACES.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), name);
            TYPEFACES.put(name, typeface);
        }
        return typeface;
    }

    public static Typeface loadTypeface(String name, Context context) {
        return getTypeface(name, context);
    }
}
