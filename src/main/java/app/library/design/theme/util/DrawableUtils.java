/*
 * Static helper that forwards to DrawableResolver.getTintedDrawable with the context and both
 * resource ids unchanged; the private constructor keeps it from being instantiated.
 */
package app.library.design.theme.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import j.e0.m.h0.a.DrawableResolver;

/** Drawables tinted with a colour of the theme. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getTinted(Context context, int drawableRes, int colorRes) {
        return DrawableResolver.getTintedDrawable(context, drawableRes, colorRes);
    }
}
