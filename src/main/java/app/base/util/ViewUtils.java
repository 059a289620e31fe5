package app.base.util;

import android.view.View;

import app.post.ResourceHelper;

/**
 * Sizes from the app's resources and the visibility of several views at once.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dip2px(float dp) {
        return ResourceHelper.dip2px(dp);
    }

    /** The dimension in whole pixels. */
    public static int getDimension(int resId) {
        return (int) ResourceHelper.getDimension(resId);
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
