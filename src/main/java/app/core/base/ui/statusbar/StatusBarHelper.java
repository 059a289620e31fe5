/*
 * Sets an activity's status bar colour and turns the light status bar flag, which gives dark
 * icons, on or off.
 */
package app.core.base.ui.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Colours an activity's status bar, with dark or light icons.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setStatusBar(Activity activity, int alpha, int color, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only that one bit changes: OR sets it for dark icons, AND with its complement clears it,
        // and every other system UI flag is kept.
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
