package app.kwai.framework.theme.color;

import android.graphics.Color;

/**
 * The colours of the app's light theme.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int statusBarColor() {
        return Color.WHITE;
    }
}
