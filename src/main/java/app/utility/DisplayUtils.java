/*
 * Answers screen questions from the context's display metrics, which reflect the current
 * orientation.
 */
package app.utility;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

/** What kind of screen the app runs on. */
public class DisplayUtils {
    /** Taller than 16:9 (e.g. 18:9 or 19.5:9). */
    public static boolean isTallScreen(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Using the longer and shorter sides gives the same ratio in portrait and landscape.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Example: 1080×2160 gives 2160*9/1080 = 18 > 16, tall; 1080×1920 gives exactly 16, not
        // tall; a zero short side returns false.
        return shortSide > 0 && longSide * 9f / shortSide > 16f;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
