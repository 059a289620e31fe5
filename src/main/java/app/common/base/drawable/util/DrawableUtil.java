package app.common.base.drawable.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.framework.network.NetworkUtils;
import app.post.ResourceHelper;

/**
 * Drawables tinted with a colour resource, or picked by the day or night look.
 */
public final class DrawableUtil {
    /** Resource ids start here; a smaller second value is no night variant. */
    private static final int FIRST_RESOURCE_ID = 0x01000000;

    private DrawableUtil() {
    }

    /** A copy of the drawable tinted with the colour. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        drawable.setTint(context.getColor(colorRes));
        return drawable;
    }

    public static Drawable tint(Context context, int drawableRes, int colorRes) {
        return getTintedDrawable(context, drawableRes, colorRes);
    }

    /** The drawable, or its night variant while dark mode is on. */
    public static Drawable getDrawable(int drawableRes, int nightRes) {
        boolean night = NetworkUtils.isDarkModeOn() && nightRes >= FIRST_RESOURCE_ID;
        return ResourceHelper.getDrawable(night ? nightRes : drawableRes);
    }
}
