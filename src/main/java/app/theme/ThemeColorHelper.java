package app.theme;

import framework.ui.DpUtils;

/** The colour of the day or the night theme, as the app shows one. */
public final class ThemeColorHelper {
    private ThemeColorHelper() {
    }

    /** The colour (its value) of the theme shown. */
    public static int pickColor(int dayColorRes, int nightColorRes) {
        return DpUtils.getColor(dayColorRes, nightColorRes);
    }
}
