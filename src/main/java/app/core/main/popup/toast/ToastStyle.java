package app.core.main.popup.toast;

import android.graphics.Color;

/**
 * How a toast shows: how long (ms), its enter and exit animations, text and background colours.
 */
public class ToastStyle {
    public static final ToastStyle DEFAULT = new ToastStyle();

    public int duration = 2000;
    public int enterAnim;
    public int exitAnim;
    public int textColor = Color.WHITE;
    public int backgroundColor = 0xCC000000;
    /** Whether the toast drops the space above its text. */
    public boolean removeTopSpacing;

    public ToastStyle() {
    }

    public ToastStyle(boolean removeTopSpacing) {
        this.removeTopSpacing = removeTopSpacing;
    }
}
