/*
 * Every method reads the Application's resources again at call time, so results follow the current
 * configuration and nothing is cached. Many methods are only other names for one implementation:
 * the dp names go to dpToPx, the string names to getString, and the activity checks to
 * isActivityAvailable. Changing one implementation changes all of its names.
 */
package app.post;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import base.util.AppEnv;

/**
 * Reads the app's resources (those of the Application that {@link AppEnv} holds) and converts
 * sizes for the screen.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static Resources getResources() {
        // There is no null check, so calling any method before AppEnv.application is set throws a
        // NullPointerException.
        return AppEnv.application.getResources();
    }

    private static DisplayMetrics metrics() {
        return getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10dp at density 2.75 is 27.5, plus 0.5 is 28. Negative results are not rounded
        // this way, because the cast truncates toward zero.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    /**
     * dip and the five names after it all forward to dpToPx.
     */
    public static int dip(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        // The width is taken from the display metrics of the current resources.
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    /** The height a full-screen view takes when its own height is not known yet. */
    public static int defaultHeight() {
        return getScreenHeight();
    }

    /** The height of the system navigation bar, 0 where the system has none. */
    public static int getBottomBarHeight() {
        // The dimen is looked up by name among the platform's own resources. getIdentifier returns
        // 0 when no such dimen exists, and that gives a height of 0.
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        // formatString and getFormattedString both forward here.
        return getResources().getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public static int getColor(int resId) {
        // Passing a null theme means theme-dependent colours resolve without any theme.
        return getResources().getColor(resId, null);
    }

    public static ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId, null);
    }

    public static Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId, null);
    }

    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public static int getDimen(int resId) {
        // The size is rounded to whole pixels, and a nonzero size never becomes 0. getDimension
        // keeps the unrounded float.
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /** An activity that is neither finishing nor destroyed. */
    public static boolean isActivityAvailable(Activity activity) {
        // A null activity counts as unavailable. isActivityValid, isAvailable and isActive all
        // forward here.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAvailable(activity);
    }

    public static boolean isAvailable(Activity activity) {
        return isActivityAvailable(activity);
    }

    public static boolean isActive(Activity activity) {
        return isActivityAvailable(activity);
    }
}
