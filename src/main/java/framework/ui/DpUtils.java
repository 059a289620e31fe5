package framework.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import app.framework.network.NetworkUtils;
import app.post.ResourceHelper;

/**
 * Picks a resource by the app's day or night look: the first of a pair by day, the second while
 * dark mode is on.
 */
public final class DpUtils {

    private DpUtils() {
    }

    /** Whether the app shows its night look (a dark status bar's text goes light). */
    public static boolean getDefault() {
        return NetworkUtils.isDarkModeOn();
    }

    public static int selectColorRes(int dayRes, int nightRes) {
        return NetworkUtils.isDarkModeOn() ? nightRes : dayRes;
    }

    public static int pickColorRes(int dayRes, int nightRes) {
        return selectColorRes(dayRes, nightRes);
    }

    public static int resolve(int dayRes, int nightRes) {
        return selectColorRes(dayRes, nightRes);
    }

    public static int get(int dayValue, int nightValue) {
        return create(dayValue, nightValue);
    }

    public static int combine(int dayValue, int nightValue) {
        return create(dayValue, nightValue);
    }

    public static int create(int dayValue, int nightValue) {
        return selectColorRes(dayValue, nightValue);
    }

    public static int getColor(int dayRes, int nightRes) {
        return ResourceHelper.getColor(selectColorRes(dayRes, nightRes));
    }

    public static Drawable getDrawable(int dayRes, int nightRes) {
        return ResourceHelper.getDrawable(selectColorRes(dayRes, nightRes));
    }

    /** The first drawable while pressed, the second otherwise. */
    public static Drawable getStateDrawable(int pressedRes, int normalRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, ResourceHelper.getDrawable(pressedRes));
        drawable.addState(new int[0], ResourceHelper.getDrawable(normalRes));
        return drawable;
    }
}
