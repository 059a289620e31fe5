/*
 * Lets a window's content draw beneath a transparent status bar by setting window flags, the bar
 * colour and the decor view's system UI flags.
 */
package app.base.main.widget.statusbar;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar looks.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Lays the window out under a transparent status bar. */
    public static void setTranslucent(Window window) {
        // The translucent flag is cleared because the bar's colour is only drawn by the window
        // when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ing onto the current flags keeps any visibility flags already set on the decor view.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
