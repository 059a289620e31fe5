package app.utility;

import android.graphics.Typeface;

import base.util.FontUtils;

import app.runtime.AppConfig;

/**
 * The font the detail page's lyrics and counts are drawn in (the app's alte-din).
 */
public final class FontHelper {
    private FontHelper() {
    }

    public static Typeface getFont() {
        return FontUtils.getTypeface("alte-din.ttf", AppConfig.application);
    }
}
