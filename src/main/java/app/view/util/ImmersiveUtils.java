package app.view.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The status bar over the app's pages: drawn over by the page, with light or dark icons.
 */
public final class ImmersiveUtils {

    private ImmersiveUtils() {
    }

    /** Whether pages draw under a see-through status bar. */
    public static boolean isImmersiveMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Sets the status bar's colour, with dark icons when darkIcons is set. */
    public static void applyStatusBarStyle(Activity activity, int color, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(color);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
