/*
 * Loads the app's typefaces by name from its assets through FontUtils, under two method names that
 * give the same result.
 */
package app.base.util;

import android.content.Context;
import android.graphics.Typeface;

import base.util.FontUtils;

/**
 * The app's fonts from its assets (through {@link FontUtils}).
 */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    public static Typeface get(String name, Context context) {
        return FontUtils.getTypeface(name, context);
    }

    public static Typeface loadTypeface(String name, Context context) {
        return FontUtils.getTypeface(name, context);
    }
}
