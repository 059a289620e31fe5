/*
 * Static pass-throughs that read a dimension, drawable or text from the app's resources by id,
 * each handing the id straight to ResourceHelper.
 */
package app.post;

import android.graphics.drawable.Drawable;

/**
 * The app's resources (through {@link ResourceHelper}).
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getDimensionPixelSize(int resId) {
        return ResourceHelper.getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceHelper.getDrawable(resId);
    }

    public static CharSequence getText(int resId) {
        return ResourceHelper.getText(resId);
    }

    /**
     * Reads a string resource and fills its placeholders with formatArgs through
     * ResourceHelper.getString, returning a String.
     */
    public static String formatText(int resId, Object... formatArgs) {
        return ResourceHelper.getString(resId, formatArgs);
    }
}
