/*
 * Static helpers for screen size, unit conversion, view visibility and the soft keyboard. They
 * work from a Context's display metrics, resources and input method service. Many public methods
 * are aliases that forward to one main method, so behaviour lives in a few places. Pixel
 * conversions round positive values to the nearest pixel. The overloads that take no context read
 * AppEnv.application. The visibility helpers skip null views, and the animated one cancels the
 * view's running property animation before starting its own.
 */
package app.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import base.util.AppEnv;

/**
 * Screen sizes and unit conversions, view visibility with and without a fade, and the soft
 * keyboard.
 */
public final class ScreenUtils {
    /** The width from which a screen counts as a tablet's, in dp. */
    private static final int TABLET_WIDTH_DP = 600;

    private ScreenUtils() {
    }

    /**
     * The metrics follow the current configuration, so width and height swap when the orientation
     * changes.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics(View view) {
        return getDisplayMetrics(view.getContext());
    }

    public static int getWidthPx(DisplayMetrics metrics) {
        return metrics.widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context)) + 0.5f);
    }

    /**
     * Alias of dpToPx, as are dipToPx, dipToPixel and dp2px below.
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPixel(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Uses the scaled density, so the result grows with the user's font size setting: 14sp at
     * scaled density 3 gives 42px.
     */
    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context)) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    /**
     * Unlike spToPx, this keeps the fraction: 13sp at scaled density 2.75 gives 35.75.
     */
    public static float toTextSize(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context));
    }

    public static int pxToDp(Context context, float px) {
        // Divides by density and rounds half up: 1080px at density 2.75 is 392.7, which gives
        // 393dp.
        return (int) (px / getDisplayMetrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * Uses the application context, so no activity is needed.
     */
    public static int getScreenWidth() {
        return getScreenWidth(AppEnv.application);
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getDisplayHeight(Context context) {
        return getScreenHeight(context);
    }

    /** The height of the activity's window content, the screen's before it is laid out. */
    public static int getWindowHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Before the first layout pass the decor view's height is 0, so the display height is used
        // instead.
        return decor.getHeight() > 0 ? decor.getHeight() : getScreenHeight(activity);
    }

    public static int getActivityHeight(Activity activity) {
        return getWindowHeight(activity);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, and then the result is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape() {
        return isLandscape(AppEnv.application);
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        // Index 0 gets x and index 1 gets y, in absolute screen coordinates.
        view.getLocationOnScreen(location);
        return location;
    }

    public static int[] getViewLocation(View view) {
        return getLocationOnScreen(view);
    }

    /** Narrows a view to a phone's width, centred, on a tablet-wide screen. */
    public static void adjustForTablet(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // Width is compared in dp. A 1600px screen at density 2 is 800dp, at least 600, so the
        // view is narrowed. 1080px at density 2.75 is 393dp, so the view is left alone.
        if (pxToDp(context, getScreenWidth(context)) < TABLET_WIDTH_DP) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has not been given layout params returns null here, and then nothing
        // changes.
        if (params != null) {
            // 600dp becomes 1200px at density 2; only the width is set.
            params.width = dpToPx(context, TABLET_WIDTH_DP);
            view.setLayoutParams(params);
        }
    }

    public static void adjustLayout(View view) {
        adjustForTablet(view);
    }

    /** Moves a view below the status bar. */
    public static void fitStatusBar(View view) {
        if (view != null) {
            // Adds to the existing top padding, so a second call on the same view pads by two
            // status bar heights.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(view.getContext()),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** A bottom window as wide as the screen. */
    public static void applyWindowLayout(Window window) {
        if (window == null) {
            return;
        }
        // Changes to the returned params take effect only when setAttributes is called with them.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = android.view.Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public static View inflate(Context context, int layoutRes) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // caller must attach the view.
        return LayoutInflater.from(context).inflate(layoutRes, null, false);
    }

    public static void setVisibility(int visibility, View... views) {
        // Null entries are skipped, so optional views can be passed as they are.
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setViewsVisibility(int visibility, View... views) {
        setVisibility(visibility, views);
    }

    public static void hide(View view) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        setVisibility(View.GONE, view);
    }

    /** Sets the visibility, fading the view when animate is set. */
    public static void setVisibility(View view, int visibility, boolean animate) {
        if (view == null) {
            return;
        }
        if (animate) {
            // A fixed 300 ms fade with no end listener.
            animateVisibility(view, visibility, 300L, null);
        } else {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisibility(View view, int visibility, boolean animate) {
        setVisibility(view, visibility, animate);
    }

    public static void setVisible(View view, int visibility, boolean animate) {
        setVisibility(view, visibility, animate);
    }

    /** Fades the view in or out over the duration, then sets the visibility. */
    public static void animateVisibility(final View view, final int visibility, long duration,
            final Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        // Cancels any running property animation on the view, so two fades never drive its alpha
        // at once.
        view.animate().cancel();
        boolean show = visibility == View.VISIBLE;
        if (show) {
            // Only a hidden view starts from transparent; a view already visible fades up from its
            // current alpha, so one at alpha 1 shows no change.
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
            }
            // The view must be VISIBLE to be drawn during the fade-in. When hiding, it stays as it
            // is until the end callback sets the target.
            view.setVisibility(View.VISIBLE);
        }
        // INVISIBLE and GONE targets both fade to alpha 0; only VISIBLE fades to 1.
        view.animate().alpha(show ? 1f : 0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(visibility);
                // Resetting alpha to 1 means a later plain setVisibility(VISIBLE) shows the view
                // fully opaque.
                view.setAlpha(1f);
                // ViewPropertyAnimator keeps its listener between animations, so it is cleared to
                // stop this callback firing for the view's next view.animate() run.
                view.animate().setListener(null);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        }).start();
    }

    public static void setVisibilityWithDuration(View view, int visibility, long duration,
            Animator.AnimatorListener listener) {
        animateVisibility(view, visibility, duration, listener);
    }

    /** Sets the visibility after the delay. */
    public static void setVisibilityDelayed(final View view, final int visibility, long delayMs,
            final Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        // There is no fade: the view switches after delayMs, and the listener's onAnimationEnd
        // receives null because no animator exists.
        view.postDelayed(() -> {
            view.setVisibility(visibility);
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
        }, delayMs);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Falls back to the decor view's token when nothing has focus, so the keyboard can still
        // be closed.
        hideSoftInput(activity, focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken());
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null token, as from a view not attached to a window, makes this do nothing.
        if (manager != null && windowToken != null) {
            manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /** Focuses the view and shows the keyboard for it after the delay. */
    public static void showSoftInput(final Context context, final View view, long delayMs) {
        if (view == null) {
            return;
        }
        // Both the focus request and the show request wait for the delay; the view is focused just
        // before showSoftInput is called.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // SHOW_IMPLICIT marks the request as not started by the user, so the system may
                // decline it.
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMs);
    }

    public static void showKeyboard(Context context, View view, int delayMs) {
        showSoftInput(context, view, delayMs);
    }

    /** Shows the keyboard at once, or after the window has settled when delayed is set. */
    public static void showKeyboard(Context context, View view, boolean delayed) {
        // The delayed case waits 300 ms, the same time the fade in setVisibility takes.
        showSoftInput(context, view, delayed ? 300 : 0);
    }

    /** The screen's state for a page: 2 landscape, 1 portrait (0 without an activity). */
    public static int getScreenState(Activity activity) {
        // Example: a landscape activity gives 2; portrait, square or undefined orientation all
        // give 1.
        return activity == null ? 0 : activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }
}
