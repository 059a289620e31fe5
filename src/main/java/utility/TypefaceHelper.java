package utility;

import android.graphics.Typeface;

import app.runtime.AppConfig;
import base.util.FontUtils;

/** The typeface lyrics and counts are drawn in: the app's count font. */
public final class TypefaceHelper {
    public static final String FONT = "alte-din.ttf";

    private TypefaceHelper() {
    }

    public static Typeface getTypeface() {
        Typeface typeface = AppConfig.application != null ? FontUtils.getTypeface(FONT, AppConfig.application) : null;
        return typeface != null ? typeface : Typeface.DEFAULT;
    }
}
