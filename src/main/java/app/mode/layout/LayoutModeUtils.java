package app.mode.layout;

import android.content.res.Configuration;

import app.post.ResourceHelper;

/** The app's layout mode: special on a large screen, where pages keep their own layout. */
public class LayoutModeUtils {
    public static boolean isSpecialMode() {
        int size = ResourceHelper.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
