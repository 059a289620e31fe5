package app.post;

import android.graphics.drawable.Drawable;

import app.common.base.drawable.util.DrawableUtil;
import app.runtime.AppConfig;

/** Drawables of the app's resources. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** The drawable tinted with the colour resource. */
    public static Drawable getTintedDrawable(int drawableRes, int colorRes) {
        return DrawableUtil.getTintedDrawable(AppConfig.getAppContext(), drawableRes, colorRes);
    }
}
